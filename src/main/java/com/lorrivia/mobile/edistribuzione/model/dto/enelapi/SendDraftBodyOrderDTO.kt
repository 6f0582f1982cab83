package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The key "OrderId" starts uppercase, while "note" and "pod" do not.
 */
data class SendDraftBodyOrderDTO(
    @field:ApiNameField("OrderId")
    val orderID: String? = null,
    @field:ApiNameField("note")
    val note: String? = null,
    @field:ApiNameField("pod")
    val pod: String? = null,
)
