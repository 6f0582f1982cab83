package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both meta and data can be null, so check data before reading it.
 */
data class StartOutageProcessResponseDTO(
    @field:c_2("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:c_2("data")
    val data: StartOutageProcessResponseDataDTO? = null
)
