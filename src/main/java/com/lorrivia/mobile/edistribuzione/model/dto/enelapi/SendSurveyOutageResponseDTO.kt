/*
 * Outage survey response holding only the shared meta block under key meta.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendSurveyOutageResponseDTO(
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null
)
