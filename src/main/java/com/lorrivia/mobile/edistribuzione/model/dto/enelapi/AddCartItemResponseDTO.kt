package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both fields default to null, so callers must handle a response with no data list.
 */
data class AddCartItemResponseDTO(
    @ApiNameField("meta") val meta: GenericMetaResponseDTO?=null,
    @ApiNameField("data") val data: List<AddCartItemResponseDataDTO>?=null
)
