package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Defaults to an empty list. The annotation key starts with a capital D.
 */
data class OpenMeterPlanResponseDto(

    @ApiNameField("DettaglioFibraCe")
    val dettaglioFibraCe: List<DettaglioFibraCeDto> = emptyList()
)
