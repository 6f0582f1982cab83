/*
 * Small nested object that Gson fills from the Id_Carrello__r value of a cart entry.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The all-default parameters give Gson a no-argument constructor, so absent keys are left null.
 */
data class GetCartItemsResponseDataShoppingCartIDDTO(
        @SerializedName("Id")
        val id: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("alias__c")
        val alias: String? = null
)
