package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The sole field defaults to null, so an instance with no email is allowed.
 */
data class ResetPswCheckEmailRequestDto(

    @ApiNameField("email")
    val email: String? = null,
)
