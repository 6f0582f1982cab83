package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Errors defaults to an empty list rather than null, so callers can iterate it without a null
 * check.
 */
data class GenerateFullUserSMSResponseDTO(
 @c_2("result")  val result: String? = null,
 @c_2("errors")  val errors : List<ErrorDto> = emptyList()
)
