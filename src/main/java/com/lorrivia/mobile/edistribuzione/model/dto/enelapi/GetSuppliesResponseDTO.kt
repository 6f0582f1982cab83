package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * When omitted from the constructor, data defaults to an empty list, not null.
 */
data class GetSuppliesResponseDTO(
    @field:ApiNameField("meta") val meta: GenericMetaResponseDTO? = null,
    @field:ApiNameField("data") val data: List<GetSuppliesResponseDataDTO>? = listOf()
)
