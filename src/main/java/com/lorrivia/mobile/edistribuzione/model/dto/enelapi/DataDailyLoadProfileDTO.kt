/*
 * Maps a daily load-profile payload from JSON: nested readings plus their sampling metadata.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON stays null.
 */
data class DataDailyLoadProfileDTO(
    @field:SerializedName("readings")
    val readings: ReadingsDailyLoadProfileDTO? = null,

    @field:SerializedName("sampleFrequency")
    val sampleFrequency: Int? = null,

    @field:SerializedName("timeType")
    val timeType: String? = null,

    @field:SerializedName("initialSample")
    val initialSample: String? = null
)
