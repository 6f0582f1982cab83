/*
 * Reuses GenericMetaResponseDTO for meta and reads data as a nullable list of
 * GetCartItemsResponseDataDTO, null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCartItemsResponseDTO(
    @SerializedName("meta") val meta: GenericMetaResponseDTO? = null,
    @SerializedName("data") val data: List<GetCartItemsResponseDataDTO>? = null
)
