package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenericMetaResponseDTO as MetaDailyLoadProfileResponseDto

/**
 * Both parts default to null, so callers must handle a missing data list.
 */
data class DailyLoadProfileResponseDto(
    @SerializedName("meta")
    val meta: MetaDailyLoadProfileResponseDto? = null,
    @SerializedName("data")
    val data: List<DataDailyLoadProfileDTO>? = null
)
