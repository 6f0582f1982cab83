package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delete file response meta
 *
 */
data class DeleteFileResponseMetaDTO(
    @ApiNameField("status")
    val status: String? = null,
    @ApiNameField("code")
    val code: Int? = null
)
{
}
