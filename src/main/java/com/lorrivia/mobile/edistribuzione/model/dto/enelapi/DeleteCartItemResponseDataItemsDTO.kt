package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * DTO delete cart item entry, holding only the id under "id".
 */
data class DeleteCartItemResponseDataItemsDTO  (

        @ApiNameField("id")
        val id: String?=null
) {
}
