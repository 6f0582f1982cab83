/*
 * Wraps a city reply as a meta block and a data block holding the city list; either stays null
 * when the JSON omits it.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceCommonsResponseDTO(
    @SerializedName("meta")
    val meta: GetUserviceCommonsResponseMetaDTO? = null,
    @SerializedName("data")
    val data: GetUserviceCommonsResponseDataDTO? = null,
)
