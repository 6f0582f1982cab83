package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Nests header and body under the keys "header" and "body"; either may be left null.
 */
data class SendFOCRequestDTO(
    @field:ApiNameField("header")
    val sendFOCHeader: SendFOCHeaderDTO? = null,
    @field:ApiNameField("body")
    val sendFOCBody: SendFOCBodyDTO? = null,
)
