package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delete cart item data. A null items list is distinct from an empty one.
 */
data class DeleteCartItemResponseDataDTO  (

        @ApiNameField("items")
        val items: List<DeleteCartItemResponseDataItemsDTO>?=null
) {
}
