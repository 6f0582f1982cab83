/*
 * Gson model of one power peak reading: a magnitude label, a slot id and a numeric value.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class PublishedPowerPeakDTO(
    @field:SerializedName("magnitude")
    val magnitude: String? = null,

    @field:SerializedName("slotId")
    val slotId: String? = null,

    @field:SerializedName("value")
    val value: Double? = null
)
