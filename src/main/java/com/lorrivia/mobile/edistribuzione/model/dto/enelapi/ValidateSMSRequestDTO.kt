package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * The property names differ from their annotation strings, telefono and idDispositivo.
 */
data class ValidateSMSRequestDTO(
    @ApiNameField("telefono") val phone: String? = null,
    @ApiNameField("idDispositivo") val deviceId: String? = null,
)
