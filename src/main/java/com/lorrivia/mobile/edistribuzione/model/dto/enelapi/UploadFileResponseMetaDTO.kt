/*
 * Upload reply metadata: a status string and a numeric code, both nullable so missing keys stay
 * null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UploadFileResponseMetaDTO(
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("code")
    val code: Int? = null
)
