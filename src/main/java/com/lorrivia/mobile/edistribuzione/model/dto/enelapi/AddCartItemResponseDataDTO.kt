/*
 * One created record in the add-cart-item response, with id, type and creation date kept as raw
 * strings.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class AddCartItemResponseDataDTO(
    @SerializedName("CreatedDate") val createdDate: String?=null,
    @SerializedName("Id") val id: String?=null,
    @SerializedName("type") val type: String?=null
)
