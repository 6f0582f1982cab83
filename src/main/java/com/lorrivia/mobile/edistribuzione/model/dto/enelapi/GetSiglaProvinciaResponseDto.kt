package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field has a default, so a no-arg constructor exists. Missing errors or sigle arrays
 * become empty lists, never null.
 */
data class GetSiglaProvinciaResponseDto(
    @ApiNameField("result") val result: String = "",
    @ApiNameField("errors") val errors: List<ErrorDto> = listOf(),
    @ApiNameField("sigle") val sigle: List<GetSiglaProvinciaSigleResponseDto> = listOf(),
)
