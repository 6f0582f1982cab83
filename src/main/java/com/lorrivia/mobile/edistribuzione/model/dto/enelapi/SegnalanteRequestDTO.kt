package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Property names match their ApiNameField strings exactly, and all four default to null.
 */
data class SegnalanteRequestDTO(
    @ApiNameField("nome") val nome: String? = null,
    @ApiNameField("cognome") val cognome: String? = null,
    @ApiNameField("numeroSMS") val numeroSMS: String? = null,
    @ApiNameField("recapito") val recapito: String? = null
)
