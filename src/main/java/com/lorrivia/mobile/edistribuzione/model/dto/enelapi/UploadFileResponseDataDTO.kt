package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Defaults to an empty list, but the type still allows null.
 */
data class UploadFileResponseDataDTO(
    @field:ApiNameField("UploadedFileList")
    val uploadedFileListDTO :List<UploadedFileListDTO>? = listOf(),
)
