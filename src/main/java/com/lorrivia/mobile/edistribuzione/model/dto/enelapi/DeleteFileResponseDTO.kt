package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * DTO delete file response
 *
 */
data class DeleteFileResponseDTO(
    @SerializedName("meta")
    val deleteFileResponseMetaDTO: DeleteFileResponseMetaDTO? = null,
    @SerializedName("data")
    val deleteFileResponseDataDTO: DeleteFileResponseDataDTO? = null
) {}
