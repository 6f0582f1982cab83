package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Both parts default to null; a missing meta or data stays null.
 */
data class GetUserviceProvincesResponseDTO(
    @field:ApiNameField("meta") val meta: GetUserviceProvincesResponseMetaDTO? = null,
    @field:ApiNameField("data") val data: GetUserviceProvincesResponseDataDTO? = null
)
