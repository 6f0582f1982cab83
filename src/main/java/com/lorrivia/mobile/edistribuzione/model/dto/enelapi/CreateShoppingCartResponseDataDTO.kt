package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable strings; createdDate is kept as text, unparsed.
 */
data class CreateShoppingCartResponseDataDTO(
    @c_2("CreatedDate")
    val createdDate: String? = null,
    @c_2("Id")
    val id: String? = null,
    @c_2("type")
    val type: String? = null
)
