/*
 * Gson serialises this single nullable id under the JSON key "id".
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DeleteCartItemRequestDTO (

        @SerializedName("id")
        val id: String?=null
) {
}
