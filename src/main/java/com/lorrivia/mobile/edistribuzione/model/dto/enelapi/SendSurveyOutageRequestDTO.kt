/*
 * Outage survey request body, wrapping its payload under the JSON key data.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendSurveyOutageRequestDTO(
    @field:SerializedName("data")
    val data: SendSurveyOutageRequestDataDTO? = null
)
