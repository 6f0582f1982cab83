/*
 * Gson maps a monthly time-of-use reply here, with the same meta-plus-list shape as the load
 * profile reply.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class MonthlyTimeOfUseResponseDto(

    @SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,

    @SerializedName("data")
    val data: List<DataMonthlyTimeOfUseDTO>? = null
)
