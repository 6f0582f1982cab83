package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * The sole field defaults to null, so an instance with no email is allowed.
 */
data class ResetPswCheckEmailRequestDto(

    @ApiNameField("email")
    val email: String? = null,
)
