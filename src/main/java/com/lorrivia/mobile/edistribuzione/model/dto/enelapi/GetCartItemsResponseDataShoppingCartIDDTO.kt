package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so a no-argument instance is valid.
 */
data class GetCartItemsResponseDataShoppingCartIDDTO(
        @c_2("Id")
        val id: String? = null,
        @c_2("type")
        val type: String? = null,
        @c_2("alias__c")
        val alias: String? = null
)
