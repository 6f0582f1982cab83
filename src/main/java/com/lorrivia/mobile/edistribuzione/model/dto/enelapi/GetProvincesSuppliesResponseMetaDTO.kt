/*
 * Holds the response status string and numeric code read by Gson; both stay null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetProvincesSuppliesResponseMetaDTO(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int? = null,
)
