package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * yearMonth is kept as a raw string; nothing here parses it.
 */
data class DataMonthlyTimeOfUseDTO(
    @field:ApiNameField("readings")
    val readings: ReadingsDTO? = null,

    @field:ApiNameField("yearMonth")
    val yearMonth: String? = null
)
