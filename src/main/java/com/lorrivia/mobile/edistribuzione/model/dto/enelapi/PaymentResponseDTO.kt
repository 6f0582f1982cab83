/*
 * Gson envelope that pairs a generic meta block with the payment data block; either may be absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class PaymentResponseDTO(
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,

    @field:SerializedName("data")
    val data: PaymentResponseDataDTO? = null
)
