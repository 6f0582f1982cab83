/*
 * Response with a result string and an ErrorDto list that defaults to empty rather than null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidateFullUserSMSResponseDTO(
    @SerializedName("result") val result: String? = null,
    @SerializedName("errors") val errors: List<ErrorDto> = emptyList(),
)
