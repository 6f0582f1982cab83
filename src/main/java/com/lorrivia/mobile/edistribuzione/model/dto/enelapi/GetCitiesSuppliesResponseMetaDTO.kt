/*
 * Gson fills status and code from a response meta block; missing keys leave null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCitiesSuppliesResponseMetaDTO(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int? = null
)
