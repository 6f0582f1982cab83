/*
 * Same shape, holding DataDTO items; missing data gives an empty list, missing meta gives null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ReadingsResponseDto(
    @field:SerializedName("data")
    val data: List<DataDTO> = listOf(),
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null
)
