/*
 * Maps a validated production payload from JSON: pod, meter serial number and timestamp,
 * validation info, and lists of validated slots and power peaks.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Defaults on all parameters make Gson start from emptyList(), so missing list keys give empty
 * lists.
 */
data class DataProductionInputDTO(
    @field:SerializedName("pod")
    val pod: String? = null,

    @field:SerializedName("meterSerialNumber")
    val meterSerialNumber: String? = null,

    @field:SerializedName("measureTs")
    val measureTs: String? = null,

    @field:SerializedName("validatedMeasureInfo")
    val validatedMeasureInfo: ValidatedMeasureInfoDTO? = null,

    @field:SerializedName("validatedSlots")
    val validatedSlots: List<ValidatedSlotsDTO> = emptyList(),

    @field:SerializedName("validatedPowerPeaks")
    val validatedPowerPeaks: List<ValidatedPowerPeaksDTO> = emptyList()
)
