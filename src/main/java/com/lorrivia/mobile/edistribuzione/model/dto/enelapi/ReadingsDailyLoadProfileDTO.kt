package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Here sampleValues is a typed list, unlike the single String in ReadingsLoadProfileDTO.
 */
data class ReadingsDailyLoadProfileDTO(
    @field:ApiNameField("energyType")
    val energyType: String? = null,
    @field:ApiNameField("sampleDate")
    val sampleDate: String? = null,
    @field:ApiNameField("sampleValues")
    val sampleValues: List<SampleValuesDTO>? = null,
)
