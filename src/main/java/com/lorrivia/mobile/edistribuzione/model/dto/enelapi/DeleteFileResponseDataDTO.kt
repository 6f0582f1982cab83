package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * DTO delete file response data
 *
 */
data class DeleteFileResponseDataDTO(
    @SerializedName("DeletedFileContentDocumentId")
    val deletedFileContentDocumentID: String? = null,
    @SerializedName("DeletedFileName")
    val deletedFileName: String? = null,
    @SerializedName("DeletedFileTitle")
    val deletedFileTitle: String? = null
) {}
