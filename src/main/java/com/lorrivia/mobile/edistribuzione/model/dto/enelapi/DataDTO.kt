package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field has a default, so a no-argument constructor exists; lists default to empty rather
 * than null.
 */
data class DataDTO(
    @field:ApiNameField("measureTs")
    val measureTs: String? = null,

    @field:ApiNameField("meterSerialNumber")
    val meterSerialNumber: String? = null,

    @field:ApiNameField("pod")
    val pod: String? = null,

    @field:ApiNameField("publishedPowerPeaks")
    val publishedPowerPeaks: List<PublishedPowerPeakDTO> = emptyList(),

    @field:ApiNameField("publishedSlots")
    val publishedSlots: List<PublishedSlotDTO> = emptyList(),

    @field:ApiNameField("publishingInfo")
    val publishingInfo: PublishingInfoDTO? = null
)
