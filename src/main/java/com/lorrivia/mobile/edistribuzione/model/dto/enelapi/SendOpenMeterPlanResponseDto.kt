package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both esito and descrizione are nullable and default to null, so check before reading.
 */
data class SendOpenMeterPlanResponseDto(
    @field:ApiNameField("esito")
    val esito: String? = null,

    @field:ApiNameField("descrizione")
    val descrizione: String? = null
)
