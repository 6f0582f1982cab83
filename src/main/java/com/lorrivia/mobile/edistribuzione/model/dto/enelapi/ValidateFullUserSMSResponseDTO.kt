package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * errors is non-null and defaults to an empty list, unlike the nullable result.
 */
data class ValidateFullUserSMSResponseDTO(
    @ApiNameField("result") val result: String? = null,
    @ApiNameField("errors") val errors: List<ErrorDto> = emptyList(),
)
