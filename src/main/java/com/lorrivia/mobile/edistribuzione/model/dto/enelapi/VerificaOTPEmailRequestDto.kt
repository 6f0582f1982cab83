package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All fields default to null, so this request can be built with none set.
 */
data class VerificaOTPEmailRequestDto(
    @ApiNameField("email")
    val email: String? = null,
    @ApiNameField("leadId")
    val leadId: String? = null,
    @ApiNameField("verificationCode")
    val verificationCode: String? = null
)
