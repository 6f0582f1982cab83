/*
 * Holds one file attached to a draft as Gson reads it from JSON, mapping capitalized keys such as
 * ContentDocumentId onto camel-case properties.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string defaulting to null, and fileSize stays text rather than a
 * number.
 */
data class GetDraftByIDFileListDTO(
    @SerializedName(value = "ContentDocumentId")
    val contentDocumentID: String? = null,
    @SerializedName(value = "ContentVersionId")
    val contentVersionID: String? = null,
    @SerializedName(value = "FileTitle")
    val fileTitle: String? = null,
    @SerializedName(value = "FileType")
    val fileType: String? = null,
    @SerializedName(value = "FileName")
    val fileName: String? = null,
    @SerializedName(value = "FileSize")
    val fileSize: String? = null,
    @SerializedName(value = "FileTypology")
    val fileTypology: String? = null
)
