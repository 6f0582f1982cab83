package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Defaults to an empty list, but the type still allows null.
 */
data class UploadFileResponseDataDTO(
    @field:ApiNameField("UploadedFileList")
    val uploadedFileListDTO :List<UploadedFileListDTO>? = listOf(),
)
