package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field has a default, so a no-arg constructor exists; errors and comuni fall back to empty lists, never null.
 */
data class GetComuneResponseDto(
    @ApiNameField("result") val result: String = "",
    @ApiNameField("errors") val errors: List<ErrorDto> = emptyList(),
    @ApiNameField("comuni") val comuni: List<ComuneDto> = emptyList()
)
