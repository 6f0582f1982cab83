package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * answers is non-null and defaults to empty; caseID is annotated "idCase".
 */
data class SendSurveyOutageRequestDataDTO(
    @field:ApiNameField("answers")
    val answers: List<SendSurveyOutageRequestAnswerDTO> = listOf(),

    @field:ApiNameField("idCase")
    val caseID: String? = null
)
