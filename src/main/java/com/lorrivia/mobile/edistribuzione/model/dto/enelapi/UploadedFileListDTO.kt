package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

/**
 * Every field defaults to null, so any may be absent. fileSize is a Float, not an integer.
 */
data class UploadedFileListDTO(
    @field:v1.ApiNameField("ContentDocumentId") val contentDocumentID: String? = null,
    @field:v1.ApiNameField("ContentVersionId") val contentVersionID: String? = null,
    @field:v1.ApiNameField("FileType") val fileType: String? = null,
    @field:v1.ApiNameField("FileName") val fileName: String? = null,
    @field:v1.ApiNameField("FileSize") val fileSize: Float? = null,
    @field:v1.ApiNameField("FileTypology") val fileTypology: String? = null
)
