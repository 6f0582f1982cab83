package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same keys and types as PublishedSlotDTO. Value is a nullable Double, so a missing reading stays
 * null.
 */
data class PublishedPowerPeakDTO(
    @field:ApiNameField("magnitude")
    val magnitude: String? = null,

    @field:ApiNameField("slotId")
    val slotId: String? = null,

    @field:ApiNameField("value")
    val value: Double? = null
)
