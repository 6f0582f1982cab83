/*
 * Pairs a meta block with a StartOutageProcessResponseDataDTO payload; both default to null when
 * not set.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class StartOutageProcessResponseDTO(
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:SerializedName("data")
    val data: StartOutageProcessResponseDataDTO? = null
)
