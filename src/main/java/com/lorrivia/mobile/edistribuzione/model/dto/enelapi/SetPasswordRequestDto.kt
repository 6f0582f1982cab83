/*
 * Carries an email, password and verification code under matching Gson names; all three are
 * required and non-null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SetPasswordRequestDto(
    @field:SerializedName("email")
    val email: String,
    @field:SerializedName("password")
    val password: String,
    @field:SerializedName("verificationCode")
    val verificationCode: String
)
