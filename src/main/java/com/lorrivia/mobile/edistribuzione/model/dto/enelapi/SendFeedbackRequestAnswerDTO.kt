package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null, so any unset part of an answer stays null.
 */
data class SendFeedbackRequestAnswerDTO(
    @field:ApiNameField("id")
    val answerID: String? = null,

    @field:ApiNameField("closedAnswer")
    val closedAnswer: String? = null,

    @field:ApiNameField("openAnswer")
    val openAnswer: String? = null
)
