package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Status is text while code is an Int; both default to null.
 */
data class UploadFileResponseMetaDTO(
    @field:ApiNameField("status")
    val status: String? = null,
    @field:ApiNameField("code")
    val code: Int? = null
)
