/*
 * Holds the optional telefono and email values under the same JSON keys, both null by default.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GenerateFullUserSMSRequestDTO(
    @SerializedName("telefono")
    val telefono: String? = null,
    @SerializedName("email") val email: String? = null
)
