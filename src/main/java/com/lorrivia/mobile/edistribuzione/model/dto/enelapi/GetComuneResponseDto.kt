package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-arg constructor exists; errors and comuni fall back to empty lists, never null.
 */
data class GetComuneResponseDto(
    @SerializedName("result") val result: String = "",
    @SerializedName("errors") val errors: List<ErrorDto> = emptyList(),
    @SerializedName("comuni") val comuni: List<ComuneDto> = emptyList()
)
