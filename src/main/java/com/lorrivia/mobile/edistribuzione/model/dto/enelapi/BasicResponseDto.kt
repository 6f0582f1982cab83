/*
 * Open base for responses with a result string and an error list that defaults to empty.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

open class BasicResponseDto(
    @SerializedName("result") val result: String? = null,
    @SerializedName("errors") val errors: List<ErrorDto> = emptyList()
)
