/*
 * Outage survey payload pairing the case ID, sent as idCase, with answers that default to an empty
 * list.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendSurveyOutageRequestDataDTO(
    @field:SerializedName("answers")
    val answers: List<SendSurveyOutageRequestAnswerDTO> = listOf(),

    @field:SerializedName("idCase")
    val caseID: String? = null
)
