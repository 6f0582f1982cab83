package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Here sampleValues is one raw String, unlike the list in ReadingsDailyLoadProfileDTO.
 */
data class ReadingsLoadProfileDTO(
    @field:ApiNameField("energyType")
    val energyType : String? = null,
    @field:ApiNameField("sampleDate")
    val sampleDate : String? = null,
    @field:ApiNameField("sampleValues")
    val sampleValues : String? = null,
)
