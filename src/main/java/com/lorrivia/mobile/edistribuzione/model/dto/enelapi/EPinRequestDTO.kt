/*
 * Holds a two-field request body that Gson maps to the JSON keys idCanale and pin.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class EPinRequestDTO(
    @field:SerializedName("idCanale")
    val idCanale:String?=null,

    @field:SerializedName("pin")
    val pin:String?=null,
)
