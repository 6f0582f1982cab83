/*
 * Gson model of one published slot value, with the same three nullable fields and JSON keys as
 * PublishedPowerPeakDTO.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class PublishedSlotDTO(
    @field:SerializedName("magnitude")
    val magnitude: String? = null,

    @field:SerializedName("slotId")
    val slotId: String? = null,

    @field:SerializedName("value")
    val value: Double? = null
)
