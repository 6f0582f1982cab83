/*
 * Gson writes this as a request body with email, leadId and verificationCode keys, dropping null
 * fields unless serializeNulls is enabled.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class VerificaOTPEmailRequestDto(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("leadId")
    val leadId: String? = null,
    @SerializedName("verificationCode")
    val verificationCode: String? = null
)
