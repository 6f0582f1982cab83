/*
 * Wraps a survey outage response as a shared meta block plus a nullable list of question entries.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSurveyOutageResponseDTO (
    @SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,
    @SerializedName("data")
    val data: List<GetSurveyOutageResponseDataDTO>? = null
)
