package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Unlike the email check, password is non-null and has no default.
 */
data class CheckPasswordRequestDto(
    @ApiNameField("password") val password: String,
)
