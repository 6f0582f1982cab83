package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * "OrderId" starts uppercase, unlike the other keys; the property names do not follow it.
 */
data class SendFOCBodyOrderDTO(
    @ApiNameField("OrderId")
    val orderID: String? = null,
    @ApiNameField("note")
    val note: String? = null,
    @ApiNameField("pod")
    val pod: String? = null
)
