package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Holds the meta and data objects; either may be null when absent.
 */
data class UploadFileResponseDTO (
    @field:ApiNameField("meta")
    val uploadFileResponseMetaDTO: UploadFileResponseMetaDTO? = null,
    @field:ApiNameField("data")
    val uploadFileResponseDataDTO : UploadFileResponseDataDTO? = null

)
