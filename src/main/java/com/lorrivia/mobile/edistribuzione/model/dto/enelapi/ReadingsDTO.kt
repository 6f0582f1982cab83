package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

data class ReadingsDTO(
    @field:ApiNameField("energyType")
    val energyType: String? = null,
    @field:ApiNameField("energyT1")
    val energyT1: String? = null,
    @field:ApiNameField("energyT2")
    val energyT2: String? = null,
    @field:ApiNameField("energyT3")
    val energyT3: String? = null,
    @field:ApiNameField("energyT4")
    val energyT4: String? = null,
    @field:ApiNameField("energyT5")
    val energyT5: String? = null,
    @field:ApiNameField("energyT6")
    val energyT6: String? = null,
    @field:ApiNameField("totalValue")
    val totalValue: String? = null,
    @field:ApiNameField("peakPowerT1")
    val peakPowerT1: String? = null,
    @field:ApiNameField("peakPowerT2")
    val peakPowerT2: String? = null,
    @field:ApiNameField("peakPowerT3")
    val peakPowerT3: String? = null,
    @field:ApiNameField("peakPowerT4")
    val peakPowerT4: String? = null,
    @field:ApiNameField("peakPowerT5")
    val peakPowerT5: String? = null,
    @field:ApiNameField("peakPowerT6")
    val peakPowerT6: String? = null,
)
