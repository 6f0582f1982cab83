package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * answers is non-null and defaults to an empty list, unlike both ID fields.
 */
data class SendFeedbackRequestDataDTO(
    @field:ApiNameField("idDraft")
    val draftID: String? = null,

    @field:ApiNameField("idPratica")
    val practiceID: String? = null,

    @field:ApiNameField("answers")
    val answers: List<SendFeedbackRequestAnswerDTO> = listOf()
)
