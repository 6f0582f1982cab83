/*
 * Feedback submission response holding only the shared meta block.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFeedbackResponseDTO(
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null
)
