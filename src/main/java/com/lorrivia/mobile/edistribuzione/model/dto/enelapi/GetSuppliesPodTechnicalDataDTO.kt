package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so the class can be built with no arguments and
 * any value left unset stays null. Each wire key comes from SerializedName and is written exactly as
 * the key, including the capitalised RetrieveInfoOrarieta.
 */
data class GetSuppliesPodTechnicalDataDTO(
    @field:SerializedName("RetrieveInfoOrarieta") val retrieveInfoOrarieta: Boolean? = null,
    @field:SerializedName("insertionDirection") val insertionDirection: String? = null,
    @field:SerializedName("limitPower") val limitPower: String? = null,
    @field:SerializedName("meterCode") val meterCode: String? = null,
    @field:SerializedName("meterSerialNumber") val meterSerialNumber: String? = null,
    @field:SerializedName("meterType") val meterType: String? = null,
    @field:SerializedName("phase") val phase: String? = null,
    @field:SerializedName("podm1") val podm1: String? = null,
    @field:SerializedName("powerReductionPercentage") val powerReductionPercentage: Int? = null,
    @field:SerializedName("productionPlantType") val productionPlantType: String? = null,
    @field:SerializedName("sunshineBandShortDesc") val sunshineBandShortDesc: String? = null,
    @field:SerializedName("supplyStatus") val supplyStatus: String? = null,
    @field:SerializedName("supplyVoltage") val supplyVoltage: Int? = null,
    @field:SerializedName("titularProductionPower") val titularProductionPower: String? = null,
    @field:SerializedName("toRegimeDate") val toRegimeDate: String? = null,
    @field:SerializedName("withdrawalDirection") val withdrawalDirection: String? = null,
    @field:SerializedName("zoneName") val zoneName: String? = null,
    @field:SerializedName("ka") val ka: Int? = null
)
