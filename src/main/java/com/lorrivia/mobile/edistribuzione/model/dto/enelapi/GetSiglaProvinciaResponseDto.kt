package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-arg constructor exists. Missing errors or sigle arrays
 * become empty lists, never null.
 */
data class GetSiglaProvinciaResponseDto(
    @SerializedName("result") val result: String = "",
    @SerializedName("errors") val errors: List<ErrorDto> = listOf(),
    @SerializedName("sigle") val sigle: List<GetSiglaProvinciaSigleResponseDto> = listOf(),
)
