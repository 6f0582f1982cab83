package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both meta and data default to null, so callers must handle either one being absent.
 */
data class PaymentResponseDTO(
    @field:ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null,

    @field:ApiNameField("data")
    val data: PaymentResponseDataDTO? = null
)
