package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Defaults to an empty list. The annotation key starts with a capital D.
 */
data class OpenMeterPlanResponseDto(

    @ApiNameField("DettaglioFibraCe")
    val dettaglioFibraCe: List<DettaglioFibraCeDto> = emptyList()
)
