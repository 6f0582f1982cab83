/*
 * One outage survey answer, with the same JSON shape as the feedback answer and id mapped to
 * answerID.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendSurveyOutageRequestAnswerDTO(
    @field:SerializedName("id")
    val answerID: String? = null,

    @field:SerializedName("closedAnswer")
    val closedAnswer: String? = null,

    @field:SerializedName("openAnswer")
    val openAnswer: String? = null
)
