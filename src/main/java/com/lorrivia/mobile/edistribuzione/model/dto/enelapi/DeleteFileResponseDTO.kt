package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delete file response
 *
 */
data class DeleteFileResponseDTO(
    @ApiNameField("meta")
    val deleteFileResponseMetaDTO: DeleteFileResponseMetaDTO? = null,
    @ApiNameField("data")
    val deleteFileResponseDataDTO: DeleteFileResponseDataDTO? = null
) {}
