/*
 * Gson-mapped response holding a user ID, a service ID and an outcome string, each null when its
 * key is missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UpsertSubscriptionAllServicesENotifyResponseDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("serviceId") val serviceId: String? = null,
    @field:SerializedName("outcome") val outcome: String? = null
)
