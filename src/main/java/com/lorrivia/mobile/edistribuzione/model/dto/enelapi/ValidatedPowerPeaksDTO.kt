/*
 * Gson binds the magnitude, slotId and value keys to nullable fields, reading value as a Double.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidatedPowerPeaksDTO(
    @SerializedName("magnitude")
    val magnitude: String? = null,
    @SerializedName("slotId")
    val slotId: String? = null,
    @SerializedName("value")
    val value: Double? = null
)
