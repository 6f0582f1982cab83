/*
 * Holds the same three nullable fields as ValidatedPowerPeaksDTO, yet Kotlin treats the two types
 * as unrelated.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidatedSlotsDTO(
    @SerializedName("magnitude")
    val magnitude: String? = null,
    @SerializedName("slotId")
    val slotId: String? = null,
    @SerializedName("value")
    val value: Double? = null
)
