/*
 * One answer in a feedback submission, with its JSON key names set by Gson's SerializedName
 * annotations.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFeedbackRequestAnswerDTO(
    @field:SerializedName("id")
    val answerID: String? = null,

    @field:SerializedName("closedAnswer")
    val closedAnswer: String? = null,

    @field:SerializedName("openAnswer")
    val openAnswer: String? = null
)
