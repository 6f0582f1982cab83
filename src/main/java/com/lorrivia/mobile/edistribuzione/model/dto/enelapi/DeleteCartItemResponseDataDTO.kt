/*
 * Holds the "items" list, which is null, not empty, when the key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DeleteCartItemResponseDataDTO  (

        @SerializedName("items")
        val items: List<DeleteCartItemResponseDataItemsDTO>?=null
) {
}
