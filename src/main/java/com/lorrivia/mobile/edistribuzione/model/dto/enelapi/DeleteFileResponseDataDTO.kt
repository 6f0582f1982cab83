package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delete file response data
 *
 */
data class DeleteFileResponseDataDTO(
    @ApiNameField("DeletedFileContentDocumentId")
    val deletedFileContentDocumentID: String? = null,
    @ApiNameField("DeletedFileName")
    val deletedFileName: String? = null,
    @ApiNameField("DeletedFileTitle")
    val deletedFileTitle: String? = null
) {}
