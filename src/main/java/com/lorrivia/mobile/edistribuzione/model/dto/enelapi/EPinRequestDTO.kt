package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both fields default to null, so a request with neither set is constructible.
 */
data class EPinRequestDTO(
    @field:ApiNameField("idCanale")
    val idCanale:String?=null,

    @field:ApiNameField("pin")
    val pin:String?=null,
)
