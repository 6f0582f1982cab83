package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Annotation keys are capitalised and differ from property names; renaming a property leaves its
 * key unchanged.
 */
data class GetDetailTrackingDTO(
    @ApiNameField("OrderIdFOUR") val orderID: String? = null,
    @ApiNameField("OrderType") val orderType: String? = null,
    @ApiNameField("Canale") val channel: String? = null
)
