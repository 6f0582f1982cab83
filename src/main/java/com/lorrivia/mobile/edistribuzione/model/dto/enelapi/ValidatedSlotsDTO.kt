package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same fields as ValidatedPowerPeaksDTO. Value is nullable, so a slot may carry no reading.
 */
data class ValidatedSlotsDTO(
    @ApiNameField("magnitude")
    val magnitude: String? = null,
    @ApiNameField("slotId")
    val slotId: String? = null,
    @ApiNameField("value")
    val value: Double? = null
)
