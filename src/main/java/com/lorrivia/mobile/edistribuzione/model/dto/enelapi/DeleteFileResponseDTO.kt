package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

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
