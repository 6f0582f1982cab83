/*
 * Pairs an email with a verification code; both default to null, so either may be left unset.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ResetPswCheckCodeRequestDto(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("verificationCode")
    val verificationCode: String? = null,
)
