package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field is nullable and defaults to null, so the class can be built with no arguments and
 * any value left unset stays null. Each wire key comes from ApiNameField and is written exactly as
 * the key, including the capitalised RetrieveInfoOrarieta.
 */
data class GetSuppliesPodTechnicalDataDTO(
    @field:ApiNameField("RetrieveInfoOrarieta") val retrieveInfoOrarieta: Boolean? = null,
    @field:ApiNameField("insertionDirection") val insertionDirection: String? = null,
    @field:ApiNameField("limitPower") val limitPower: String? = null,
    @field:ApiNameField("meterCode") val meterCode: String? = null,
    @field:ApiNameField("meterSerialNumber") val meterSerialNumber: String? = null,
    @field:ApiNameField("meterType") val meterType: String? = null,
    @field:ApiNameField("phase") val phase: String? = null,
    @field:ApiNameField("podm1") val podm1: String? = null,
    @field:ApiNameField("powerReductionPercentage") val powerReductionPercentage: Int? = null,
    @field:ApiNameField("productionPlantType") val productionPlantType: String? = null,
    @field:ApiNameField("sunshineBandShortDesc") val sunshineBandShortDesc: String? = null,
    @field:ApiNameField("supplyStatus") val supplyStatus: String? = null,
    @field:ApiNameField("supplyVoltage") val supplyVoltage: Int? = null,
    @field:ApiNameField("titularProductionPower") val titularProductionPower: String? = null,
    @field:ApiNameField("toRegimeDate") val toRegimeDate: String? = null,
    @field:ApiNameField("withdrawalDirection") val withdrawalDirection: String? = null,
    @field:ApiNameField("zoneName") val zoneName: String? = null,
    @field:ApiNameField("ka") val ka: Int? = null
)
