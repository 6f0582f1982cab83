package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All fields are nullable, so id may be absent in a returned item.
 */
data class AddCartItemResponseDataDTO(
    @ApiNameField("CreatedDate") val createdDate: String?=null,
    @ApiNameField("Id") val id: String?=null,
    @ApiNameField("type") val type: String?=null
)
