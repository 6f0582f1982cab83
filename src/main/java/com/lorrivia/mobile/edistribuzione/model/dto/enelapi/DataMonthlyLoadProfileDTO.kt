/*
 * Wraps monthly load-profile readings; readings stays null when its JSON key is missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DataMonthlyLoadProfileDTO(
    @field:SerializedName("readings")
    val readings: ReadingsLoadProfileDTO? = null
)
