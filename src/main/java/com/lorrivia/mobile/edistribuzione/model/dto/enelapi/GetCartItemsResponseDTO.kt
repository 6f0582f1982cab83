package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Data is nullable with no empty default, so a null list and an empty list are different cases.
 */
data class GetCartItemsResponseDTO(
    @c_2("meta") val meta: GenericMetaResponseDTO? = null,
    @c_2("data") val data: List<GetCartItemsResponseDataDTO>? = null
)
