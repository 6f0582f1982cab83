/*
 * Gson maps the provinces response's "meta" and "data" objects here, and each stays null when
 * missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceProvincesResponseDTO(
    @field:SerializedName("meta") val meta: GetUserviceProvincesResponseMetaDTO? = null,
    @field:SerializedName("data") val data: GetUserviceProvincesResponseDataDTO? = null
)
