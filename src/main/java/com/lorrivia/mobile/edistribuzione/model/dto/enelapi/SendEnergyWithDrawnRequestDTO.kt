/*
 * Gson request body naming a delivery point, a date range and a typology; every field is nullable
 * and defaults to null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendEnergyWithDrawnRequestDTO(
    @SerializedName("pointofdelivery")
    val pointofdelivery: String? = null,
    @SerializedName("rangeDateFrom")
    val rangeDateFrom: String? = null,
    @SerializedName("rangeDateTo")
    val rangeDateTo: String? = null,
    @SerializedName("typology")
    val typology: String? = null
)
