package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so a no-arg constructor exists; both lists default to empty.
 */
data class GetCAPResponseDto(
    @c_2("result")  val result: String = "",
    @c_2("errors")  val errors : List<ErrorDto> = emptyList(),
    @c_2("CAPs") val comuni: List<String> = emptyList()


)
