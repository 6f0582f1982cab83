package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same shape as SendFeedbackResponseDTO: a single meta field that can be null.
 */
data class SendSurveyOutageResponseDTO(
    @field:ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null
)
