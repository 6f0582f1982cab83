/*
 * Top-level feedback request body, wrapping its payload under the JSON key data.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFeedbackRequestDTO(
    @field:SerializedName("data")
    val data: SendFeedbackRequestDataDTO? = null
)
