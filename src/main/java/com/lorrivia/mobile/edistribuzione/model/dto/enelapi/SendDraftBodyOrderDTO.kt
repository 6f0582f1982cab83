/*
 * Holds the order section; "OrderId" starts uppercase while "note" and "pod" do not, and Gson
 * matches keys case-sensitively.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftBodyOrderDTO(
    @field:SerializedName("OrderId")
    val orderID: String? = null,
    @field:SerializedName("note")
    val note: String? = null,
    @field:SerializedName("pod")
    val pod: String? = null,
)
