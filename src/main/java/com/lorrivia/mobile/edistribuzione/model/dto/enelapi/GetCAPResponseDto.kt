package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-arg constructor exists; both lists default to empty.
 */
data class GetCAPResponseDto(
    @SerializedName("result")  val result: String = "",
    @SerializedName("errors")  val errors : List<ErrorDto> = emptyList(),
    @SerializedName("CAPs") val comuni: List<String> = emptyList()


)
