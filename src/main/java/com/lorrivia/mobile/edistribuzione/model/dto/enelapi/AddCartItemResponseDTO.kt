/*
 * Response to adding a cart item: Gson fills a meta block and a list of created records.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class AddCartItemResponseDTO(
    @SerializedName("meta") val meta: GenericMetaResponseDTO?=null,
    @SerializedName("data") val data: List<AddCartItemResponseDataDTO>?=null
)
