/*
 * Same keys as ReadingsDailyLoadProfileDTO, but sampleValues is one nullable string that callers
 * must parse themselves.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ReadingsLoadProfileDTO(
    @field:SerializedName("energyType")
    val energyType : String? = null,
    @field:SerializedName("sampleDate")
    val sampleDate : String? = null,
    @field:SerializedName("sampleValues")
    val sampleValues : String? = null,
)
