package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Both fields default to null, so a request with neither set is constructible.
 */
data class EPinRequestDTO(
    @field:ApiNameField("idCanale")
    val idCanale:String?=null,

    @field:ApiNameField("pin")
    val pin:String?=null,
)
