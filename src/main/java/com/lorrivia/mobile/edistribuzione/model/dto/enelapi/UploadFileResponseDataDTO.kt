/*
 * Carries the uploaded file list from an upload reply's "data" object.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and a missing key keeps the
 * empty list.
 */
data class UploadFileResponseDataDTO(
    @field:SerializedName("UploadedFileList")
    val uploadedFileListDTO :List<UploadedFileListDTO>? = listOf(),
)
