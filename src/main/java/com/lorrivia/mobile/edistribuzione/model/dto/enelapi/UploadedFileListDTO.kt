/*
 * Holds one uploaded file's metadata for Gson, with each property mapped to a capitalized JSON key
 * through its field-level SerializedName annotation.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON leaves that property null, and
 * fileSize is a Float, so fractional sizes parse.
 */
data class UploadedFileListDTO(
    @field:SerializedName("ContentDocumentId") val contentDocumentID: String? = null,
    @field:SerializedName("ContentVersionId") val contentVersionID: String? = null,
    @field:SerializedName("FileType") val fileType: String? = null,
    @field:SerializedName("FileName") val fileName: String? = null,
    @field:SerializedName("FileSize") val fileSize: Float? = null,
    @field:SerializedName("FileTypology") val fileTypology: String? = null
)
