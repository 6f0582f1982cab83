package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field, FileSize included, is a nullable String that defaults to null, so callers must
 * handle absent values and parse the size themselves.
 */
data class GetDraftByIDFileListDTO(
    @ApiNameField(value = "ContentDocumentId")
    val contentDocumentID: String? = null,
    @ApiNameField(value = "ContentVersionId")
    val contentVersionID: String? = null,
    @ApiNameField(value = "FileTitle")
    val fileTitle: String? = null,
    @ApiNameField(value = "FileType")
    val fileType: String? = null,
    @ApiNameField(value = "FileName")
    val fileName: String? = null,
    @ApiNameField(value = "FileSize")
    val fileSize: String? = null,
    @ApiNameField(value = "FileTypology")
    val fileTypology: String? = null
)
