package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Value is nullable, so null (absent) must be handled apart from false.
 */
data class VerifyInterruptionResponseDTO(
    @ApiNameField(value = "value")
    val value: Boolean? = null,
    @ApiNameField(value = "message")
    val message: String? = null,
    @ApiNameField(value = "response")
    val response: VerifyInterruptionResponseResponseDTO? = null
)
