package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * meta and data both default to null; check each before use.
 */
data class EndOutageProcessResponseDTO(
    @field:c_2(value = "meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:c_2(value = "data")
    val data: EndOutageProcessResponseDataDTO? = null
) {
}
