package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Both esito and descrizione are nullable and default to null, so check before reading.
 */
data class SendOpenMeterPlanResponseDto(
    @field:ApiNameField("esito")
    val esito: String? = null,

    @field:ApiNameField("descrizione")
    val descrizione: String? = null
)
