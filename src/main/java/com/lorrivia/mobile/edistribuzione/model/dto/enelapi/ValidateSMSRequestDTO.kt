package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The property names differ from their annotation strings, telefono and idDispositivo.
 */
data class ValidateSMSRequestDTO(
    @ApiNameField("telefono") val phone: String? = null,
    @ApiNameField("idDispositivo") val deviceId: String? = null,
)
