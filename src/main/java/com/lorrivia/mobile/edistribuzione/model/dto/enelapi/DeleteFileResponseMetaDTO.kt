package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * DTO delete file response meta
 *
 */
data class DeleteFileResponseMetaDTO(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("code")
    val code: Int? = null
)
{
}
