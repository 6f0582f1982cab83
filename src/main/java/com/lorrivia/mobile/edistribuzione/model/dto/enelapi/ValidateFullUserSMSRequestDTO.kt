/*
 * Request body that sends an email, a phone value under the JSON key telefono, and a verification
 * code.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidateFullUserSMSRequestDTO(
    @SerializedName("email") val email: String? = null,
    @SerializedName("telefono") val telefono: String? = null,
    @SerializedName("verificationCode") val verificationCode: String? = null,
)
