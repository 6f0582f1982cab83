package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same shape as PublishedPowerPeakDTO. Every field defaults to null when its key is absent.
 */
data class PublishedSlotDTO(
    @field:ApiNameField("magnitude")
    val magnitude: String? = null,

    @field:ApiNameField("slotId")
    val slotId: String? = null,

    @field:ApiNameField("value")
    val value: Double? = null
)
