/*
 * Pairs monthly time-of-use readings with their yearMonth string; both stay null when missing from
 * the JSON.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DataMonthlyTimeOfUseDTO(
    @field:SerializedName("readings")
    val readings: ReadingsDTO? = null,

    @field:SerializedName("yearMonth")
    val yearMonth: String? = null
)
