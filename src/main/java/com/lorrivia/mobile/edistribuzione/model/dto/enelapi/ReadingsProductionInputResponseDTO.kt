package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * data defaults to an empty list, never null. meta comes first, so component1() is meta.
 */
data class ReadingsProductionInputResponseDTO(
    @field:ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:ApiNameField("data")
    val data: List<DataProductionInputDTO> = listOf(),
)
