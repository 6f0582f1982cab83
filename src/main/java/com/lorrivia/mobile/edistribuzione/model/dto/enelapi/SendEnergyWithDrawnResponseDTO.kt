package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * The list itself may be null, and its entries are untyped (Any?), so callers must cast them.
 */
data class SendEnergyWithDrawnResponseDTO(
    @ApiNameField("data")
    val data: List<Any?>? = null,
    @ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null
)
