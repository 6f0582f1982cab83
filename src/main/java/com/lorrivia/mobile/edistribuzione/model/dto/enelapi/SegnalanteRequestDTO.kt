package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Property names match their SerializedName strings exactly, and all four default to null.
 */
data class SegnalanteRequestDTO(
    @SerializedName("nome") val nome: String? = null,
    @SerializedName("cognome") val cognome: String? = null,
    @SerializedName("numeroSMS") val numeroSMS: String? = null,
    @SerializedName("recapito") val recapito: String? = null
)
