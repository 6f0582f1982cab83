package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so a request may carry only a phone number or only an email.
 */
data class GenerateFullUserSMSRequestDTO(
    @c_2("telefono")
    val telefono: String? = null,
    @c_2("email") val email: String? = null
)
