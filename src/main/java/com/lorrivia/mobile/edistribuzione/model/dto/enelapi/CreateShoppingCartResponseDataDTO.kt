/*
 * One created entry with its Id, CreatedDate and type, all as nullable strings.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * CreatedDate stays a raw string, because nothing in this class parses it as a date.
 */
data class CreateShoppingCartResponseDataDTO(
    @SerializedName("CreatedDate")
    val createdDate: String? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null
)
