/*
 * Holds one set of readings as Gson maps it from JSON; every value is a nullable string, so a
 * missing key leaves null instead of failing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The field target puts each name on the backing field that Gson fills by reflection; numbers stay
 * as text, so callers must parse them and handle null or non-numeric values.
 */
data class ReadingsDTO(
    @field:SerializedName("energyType")
    val energyType: String? = null,
    @field:SerializedName("energyT1")
    val energyT1: String? = null,
    @field:SerializedName("energyT2")
    val energyT2: String? = null,
    @field:SerializedName("energyT3")
    val energyT3: String? = null,
    @field:SerializedName("energyT4")
    val energyT4: String? = null,
    @field:SerializedName("energyT5")
    val energyT5: String? = null,
    @field:SerializedName("energyT6")
    val energyT6: String? = null,
    @field:SerializedName("totalValue")
    val totalValue: String? = null,
    @field:SerializedName("peakPowerT1")
    val peakPowerT1: String? = null,
    @field:SerializedName("peakPowerT2")
    val peakPowerT2: String? = null,
    @field:SerializedName("peakPowerT3")
    val peakPowerT3: String? = null,
    @field:SerializedName("peakPowerT4")
    val peakPowerT4: String? = null,
    @field:SerializedName("peakPowerT5")
    val peakPowerT5: String? = null,
    @field:SerializedName("peakPowerT6")
    val peakPowerT6: String? = null,
)
