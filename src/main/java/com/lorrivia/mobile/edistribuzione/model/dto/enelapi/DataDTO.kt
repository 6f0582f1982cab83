/*
 * Holds one measurement payload that Gson reads from JSON: identifying strings, a timestamp,
 * nested lists of published power peaks and slots, and optional publishing info.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson builds it through the no-arg constructor and missing list
 * keys stay empty.
 */
data class DataDTO(
    @field:SerializedName("measureTs")
    val measureTs: String? = null,

    @field:SerializedName("meterSerialNumber")
    val meterSerialNumber: String? = null,

    @field:SerializedName("pod")
    val pod: String? = null,

    @field:SerializedName("publishedPowerPeaks")
    val publishedPowerPeaks: List<PublishedPowerPeakDTO> = emptyList(),

    @field:SerializedName("publishedSlots")
    val publishedSlots: List<PublishedSlotDTO> = emptyList(),

    @field:SerializedName("publishingInfo")
    val publishingInfo: PublishingInfoDTO? = null
)
