/*
 * Holds the DettaglioFibraCe array, and a reply lacking that key yields an empty list.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class OpenMeterPlanResponseDto(

    @SerializedName("DettaglioFibraCe")
    val dettaglioFibraCe: List<DettaglioFibraCeDto> = emptyList()
)
