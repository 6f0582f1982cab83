package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Year, month, dates and phone number are kept as raw strings with no parsing or validation, so
 * callers must convert them and handle null for absent keys.
 */
data class DettaglioFibraCeDto(
        @field:ApiNameField("tipoIntervento")
        val tipoIntervento : String?= null ,

        @field:ApiNameField("stato")
        val stato: String?= null ,

        @field:ApiNameField("annoPianificazione")
        val annoPianificazione: String?= null ,

        @field:ApiNameField("mesePianificazione")
        val mesePianificazione: String?= null ,

        @field:ApiNameField("esecutoreLavori")
        val esecutoreLavori: String?= null ,

        @field:ApiNameField("numeroTelefono")
        val numeroTelefono: String?= null ,

        @field:ApiNameField("dataEsecuzioneIntervento")
        val dataEsecuzioneIntervento: String?= null ,

        @field:ApiNameField("dataConsuntivazioneIntervento")
        val dataConsuntivazioneIntervento: String?= null ,

        @field:ApiNameField("idFilenet")
        val idFilenet: String?= null ,



)
