/*
 * Gson order block nested under the order key of SendFOCBodyDTO; orderID maps to the capitalised
 * OrderId key.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCBodyOrderDTO(
    @SerializedName("OrderId")
    val orderID: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("pod")
    val pod: String? = null
)
