package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delete cart item response. Meta and data are both nullable, so check each before reading the
 * items.
 */
data class DeleteCartItemResponseDTO  (

        @ApiNameField("meta")
        val meta: GenericMetaResponseDTO?=null,

        @ApiNameField("data")
        val data: DeleteCartItemResponseDataDTO?=null
) {
}
