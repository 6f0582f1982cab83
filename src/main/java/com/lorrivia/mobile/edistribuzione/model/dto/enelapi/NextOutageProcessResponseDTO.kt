package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Meta and data default to null; check both before reading the outage result.
 */
data class NextOutageProcessResponseDTO(

    @ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null,

    @ApiNameField("data")
    val data: NextOutageProcessResponseDataDTO? = null

)
