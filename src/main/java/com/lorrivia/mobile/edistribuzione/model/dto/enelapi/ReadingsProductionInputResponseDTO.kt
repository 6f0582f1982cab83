/*
 * Wraps a response whose data defaults to an empty list when the key is missing; meta stays
 * nullable.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ReadingsProductionInputResponseDTO(
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:SerializedName("data")
    val data: List<DataProductionInputDTO> = listOf(),
)
