package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All three values are nullable, and none is required to build an instance.
 */
data class ValidateFullUserSMSRequestDTO(
    @ApiNameField("email") val email: String? = null,
    @ApiNameField("telefono") val telefono: String? = null,
    @ApiNameField("verificationCode") val verificationCode: String? = null,
)
