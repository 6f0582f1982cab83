package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same fields and annotation keys as SendFeedbackRequestAnswerDTO, but a separate type.
 */
data class SendSurveyOutageRequestAnswerDTO(
    @field:ApiNameField("id")
    val answerID: String? = null,

    @field:ApiNameField("closedAnswer")
    val closedAnswer: String? = null,

    @field:ApiNameField("openAnswer")
    val openAnswer: String? = null
)
