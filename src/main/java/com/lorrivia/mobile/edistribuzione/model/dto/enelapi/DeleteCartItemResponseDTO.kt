/*
 * Top-level response: Gson maps the JSON "meta" and "data" blocks, and each stays null when
 * missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DeleteCartItemResponseDTO  (

        @SerializedName("meta")
        val meta: GenericMetaResponseDTO?=null,

        @SerializedName("data")
        val data: DeleteCartItemResponseDataDTO?=null
) {
}
