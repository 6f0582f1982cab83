/*
 * Splits a response into a meta envelope and an EndOutageProcessResponseDataDTO payload, either of
 * which may be null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class EndOutageProcessResponseDTO(
    @field:SerializedName(value = "meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:SerializedName(value = "data")
    val data: EndOutageProcessResponseDataDTO? = null
) {
}
