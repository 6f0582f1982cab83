/*
 * Request body whose property names differ from its JSON keys: SerializedName maps phone to
 * telefono and deviceId to idDispositivo.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidateSMSRequestDTO(
    @SerializedName("telefono") val phone: String? = null,
    @SerializedName("idDispositivo") val deviceId: String? = null,
)
