package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.GenericMetaResponseDTO as MetaMonthlyTimeOfUseDTO

/**
 * Same shape as the load profile response: meta and data may both be null.
 */
data class MonthlyTimeOfUseResponseDto(

    @ApiNameField("meta")
    val meta: MetaMonthlyTimeOfUseDTO? = null,

    @ApiNameField("data")
    val data: List<DataMonthlyTimeOfUseDTO>? = null
)
