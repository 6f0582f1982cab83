package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delete cart item entry, holding only the id under "id".
 */
data class DeleteCartItemResponseDataItemsDTO  (

        @ApiNameField("id")
        val id: String?=null
) {
}
