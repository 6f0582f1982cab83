/*
 * Maps one survey question from JSON: an id, the question text and an integer priority, all
 * nullable.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSurveyOutageResponseDataDTO (
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("question")
    val question: String? = null,
    @SerializedName("priority")
    val priority: Int? = null)
