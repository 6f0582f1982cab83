package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * priority is nullable, so any sort on it must handle missing values.
 */
data class GetSurveyOutageResponseDataDTO (
    @ApiNameField("id")
    val id: String? = null,
    @ApiNameField("question")
    val question: String? = null,
    @ApiNameField("priority")
    val priority: Int? = null)
