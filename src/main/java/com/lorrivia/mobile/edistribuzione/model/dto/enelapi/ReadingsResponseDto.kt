package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * data defaults to an empty list. Unlike the production response, component1() here is data, not
 * meta.
 */
data class ReadingsResponseDto(
    @field:ApiNameField("data")
    val data: List<DataDTO> = listOf(),
    @field:ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null
)
