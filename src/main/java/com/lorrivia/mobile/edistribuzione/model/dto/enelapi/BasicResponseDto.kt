package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Open so other responses can inherit it. errors defaults to an empty list and cannot be null.
 */
open class BasicResponseDto(
    @ApiNameField("result") val result: String? = null,
    @ApiNameField("errors") val errors: List<ErrorDto> = emptyList()
)
