package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The code is held as a String, so compare it as text, not as a number.
 */
data class SendFOCResponseMetaDTO(
    @field:ApiNameField("status")
    val status: String? = null,
    @field:ApiNameField("code")
    val code: String? = null,
    @field:ApiNameField("message")
    val message: String? = null,
)
