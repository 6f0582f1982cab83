/*
 * Holds response meta and supply records; data starts as an empty list, but a JSON null overrides
 * that.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSuppliesResponseDTO(
    @field:SerializedName("meta") val meta: GenericMetaResponseDTO? = null,
    @field:SerializedName("data") val data: List<GetSuppliesResponseDataDTO>? = listOf()
)
