/*
 * Wraps a header and a body into one object that Gson serializes under "header" and "body".
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCRequestDTO(
    @field:SerializedName("header")
    val sendFOCHeader: SendFOCHeaderDTO? = null,
    @field:SerializedName("body")
    val sendFOCBody: SendFOCBodyDTO? = null,
)
