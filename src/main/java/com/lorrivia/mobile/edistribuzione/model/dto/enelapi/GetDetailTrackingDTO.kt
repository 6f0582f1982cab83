/*
 * Gson maps the capitalized keys OrderIdFOUR, OrderType and Canale onto orderID, orderType and
 * channel, each nullable.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetDetailTrackingDTO(
    @SerializedName("OrderIdFOUR") val orderID: String? = null,
    @SerializedName("OrderType") val orderType: String? = null,
    @SerializedName("Canale") val channel: String? = null
)
