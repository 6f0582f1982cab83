package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * DTO delete cart item data. A null items list is distinct from an empty one.
 */
data class DeleteCartItemResponseDataDTO  (

        @ApiNameField("items")
        val items: List<DeleteCartItemResponseDataItemsDTO>?=null
) {
}
