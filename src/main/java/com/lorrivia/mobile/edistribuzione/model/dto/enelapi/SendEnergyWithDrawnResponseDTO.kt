package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The list itself may be null, and its entries are untyped (Any?), so callers must cast them.
 */
data class SendEnergyWithDrawnResponseDTO(
    @ApiNameField("data")
    val data: List<Any?>? = null,
    @ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null
)
