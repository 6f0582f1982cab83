/*
 * One element of the "items" array, carrying only its nullable "id".
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DeleteCartItemResponseDataItemsDTO  (

        @SerializedName("id")
        val id: String?=null
) {
}
