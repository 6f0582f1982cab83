/*
 * Gson-mapped daily load profile response that pairs shared metadata with a list of daily entries;
 * an absent key leaves its field null rather than empty.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DailyLoadProfileResponseDto(
    @SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,
    @SerializedName("data")
    val data: List<DataDailyLoadProfileDTO>? = null
)
