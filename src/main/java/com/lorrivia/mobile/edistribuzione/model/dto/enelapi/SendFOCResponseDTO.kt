package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Status sits under "meta" and payload under "data"; an absent part stays null.
 */
data class SendFOCResponseDTO(
    @field:ApiNameField("meta")
    val sendFOCResponseMeta: SendFOCResponseMetaDTO? = null,
    @field:ApiNameField("data")
    val sendFOCResponseData: SendFOCResponseDataDTO? = null,
)
