package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delete cart item request, carrying only the item id under "id".
 */
data class DeleteCartItemRequestDTO (

        @ApiNameField("id")
        val id: String?=null
) {
}
