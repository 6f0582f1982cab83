/*
 * Maps a dated reading whose sampleValues arrives as a nullable list of SampleValuesDTO objects.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ReadingsDailyLoadProfileDTO(
    @field:SerializedName("energyType")
    val energyType: String? = null,
    @field:SerializedName("sampleDate")
    val sampleDate: String? = null,
    @field:SerializedName("sampleValues")
    val sampleValues: List<SampleValuesDTO>? = null,
)
