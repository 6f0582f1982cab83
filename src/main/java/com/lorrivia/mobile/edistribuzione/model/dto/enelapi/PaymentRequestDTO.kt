/*
 * Gson body with a single optional identifier, sent under the JSON key Id.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class PaymentRequestDTO(
    @field:SerializedName("Id")
    val id: String? = null
)
