/*
 * Carries the data block's check flag and orderType; Gson leaves either null if absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetDetailTrackingBasicUserResponseDataDTO(
    @SerializedName("check") val check: Boolean? = null,
    @SerializedName("orderType") val orderType: String? = null
)
