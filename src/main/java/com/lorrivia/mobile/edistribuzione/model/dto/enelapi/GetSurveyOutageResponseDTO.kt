package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both fields default to null, so missing data stays null rather than empty.
 */
data class GetSurveyOutageResponseDTO (
    @ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null,
    @ApiNameField("data")
    val data: List<GetSurveyOutageResponseDataDTO>? = null
)
