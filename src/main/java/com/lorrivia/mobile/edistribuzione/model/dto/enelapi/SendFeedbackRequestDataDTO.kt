/*
 * Feedback payload tying a draft ID and a practice ID to a list of answers.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The answers list defaults to empty rather than null when built in Kotlin.
 */
data class SendFeedbackRequestDataDTO(
    @field:SerializedName("idDraft")
    val draftID: String? = null,

    @field:SerializedName("idPratica")
    val practiceID: String? = null,

    @field:SerializedName("answers")
    val answers: List<SendFeedbackRequestAnswerDTO> = listOf()
)
