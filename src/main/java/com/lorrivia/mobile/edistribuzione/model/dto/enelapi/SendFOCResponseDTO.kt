/*
 * Splits a reply into status metadata under "meta" and result values under "data"; either may be
 * absent and so stay null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCResponseDTO(
    @field:SerializedName("meta")
    val sendFOCResponseMeta: SendFOCResponseMetaDTO? = null,
    @field:SerializedName("data")
    val sendFOCResponseData: SendFOCResponseDataDTO? = null,
)
