package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both parts default to null; a missing meta or data stays null.
 */
data class GetUserviceProvincesResponseDTO(
    @field:ApiNameField("meta") val meta: GetUserviceProvincesResponseMetaDTO? = null,
    @field:ApiNameField("data") val data: GetUserviceProvincesResponseDataDTO? = null
)
