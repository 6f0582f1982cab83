/*
 * Same three nullable string fields as the all-services response type: a user ID, a service ID and
 * an outcome.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UpsertSubscriptionENotifyResponseDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("serviceId") val serviceId: String? = null,
    @field:SerializedName("outcome") val outcome: String? = null
)
