/*
 * Holds one JSON object that Gson maps into nine nullable strings, one for each SerializedName
 * key.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Year, month and both dates stay raw strings with no parsing or format check here, so any
 * conversion belongs to the code that reads them; a key absent from the JSON leaves its field
 * null.
 */
data class DettaglioFibraCeDto(
        @field:SerializedName("tipoIntervento")
        val tipoIntervento : String?= null ,

        @field:SerializedName("stato")
        val stato: String?= null ,

        @field:SerializedName("annoPianificazione")
        val annoPianificazione: String?= null ,

        @field:SerializedName("mesePianificazione")
        val mesePianificazione: String?= null ,

        @field:SerializedName("esecutoreLavori")
        val esecutoreLavori: String?= null ,

        @field:SerializedName("numeroTelefono")
        val numeroTelefono: String?= null ,

        @field:SerializedName("dataEsecuzioneIntervento")
        val dataEsecuzioneIntervento: String?= null ,

        @field:SerializedName("dataConsuntivazioneIntervento")
        val dataConsuntivazioneIntervento: String?= null ,

        @field:SerializedName("idFilenet")
        val idFilenet: String?= null ,



)
