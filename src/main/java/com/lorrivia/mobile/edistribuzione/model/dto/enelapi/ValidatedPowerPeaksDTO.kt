package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same fields as ValidatedSlotsDTO, but equal-looking instances of the two never compare equal.
 */
data class ValidatedPowerPeaksDTO(
    @ApiNameField("magnitude")
    val magnitude: String? = null,
    @ApiNameField("slotId")
    val slotId: String? = null,
    @ApiNameField("value")
    val value: Double? = null
)
