package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Shares pod, meter and timestamp keys with DataDTO but carries validated slots and peaks; lists
 * default to empty.
 */
data class DataProductionInputDTO(
    @field:ApiNameField("pod")
    val pod: String? = null,

    @field:ApiNameField("meterSerialNumber")
    val meterSerialNumber: String? = null,

    @field:ApiNameField("measureTs")
    val measureTs: String? = null,

    @field:ApiNameField("validatedMeasureInfo")
    val validatedMeasureInfo: ValidatedMeasureInfoDTO? = null,

    @field:ApiNameField("validatedSlots")
    val validatedSlots: List<ValidatedSlotsDTO> = emptyList(),

    @field:ApiNameField("validatedPowerPeaks")
    val validatedPowerPeaks: List<ValidatedPowerPeaksDTO> = emptyList()
)
