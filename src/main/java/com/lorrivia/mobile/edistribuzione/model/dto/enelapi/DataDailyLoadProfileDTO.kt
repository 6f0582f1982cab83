package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field may be null, so check readings and sampleFrequency before use.
 */
data class DataDailyLoadProfileDTO(
    @field:ApiNameField("readings")
    val readings: ReadingsDailyLoadProfileDTO? = null,

    @field:ApiNameField("sampleFrequency")
    val sampleFrequency: Int? = null,

    @field:ApiNameField("timeType")
    val timeType: String? = null,

    @field:ApiNameField("initialSample")
    val initialSample: String? = null
)
