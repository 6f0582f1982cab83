package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * No defaults and no nulls: every instance needs all three values supplied.
 */
data class SetPasswordRequestDto(
    @field:c_2("email")
    val email: String,
    @field:c_2("password")
    val password: String,
    @field:c_2("verificationCode")
    val verificationCode: String
)
