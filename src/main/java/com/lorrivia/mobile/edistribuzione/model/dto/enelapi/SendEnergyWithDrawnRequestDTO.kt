package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field is optional and defaults to null; dates stay plain strings.
 */
data class SendEnergyWithDrawnRequestDTO(
    @ApiNameField("pointofdelivery")
    val pointofdelivery: String? = null,
    @ApiNameField("rangeDateFrom")
    val rangeDateFrom: String? = null,
    @ApiNameField("rangeDateTo")
    val rangeDateTo: String? = null,
    @ApiNameField("typology")
    val typology: String? = null
)
