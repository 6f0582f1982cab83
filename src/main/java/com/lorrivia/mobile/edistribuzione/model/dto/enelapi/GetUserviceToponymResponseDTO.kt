/*
 * Toponym response: "meta" maps to the generic meta type and "data" to the street-prefix holder,
 * and each stays null when missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceToponymResponseDTO(
    @field:SerializedName("meta") val meta: GenericMetaResponseDTO? = null,
    @field:SerializedName("data") val data: GetUserviceToponymResponseDataDTO? = null
)
