/*
 * Open meter plan response, mapping JSON keys esito and descrizione to nullable strings.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendOpenMeterPlanResponseDto(
    @field:SerializedName("esito")
    val esito: String? = null,

    @field:SerializedName("descrizione")
    val descrizione: String? = null
)
