package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both fields are nullable and default to null, so nothing here requires either.
 */
data class ResetPswCheckCodeRequestDto(
    @ApiNameField("email")
    val email: String? = null,
    @ApiNameField("verificationCode")
    val verificationCode: String? = null,
)
