package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Both fields default to null, so a meta block missing either key still builds.
 */
data class GetCitiesSuppliesResponseMetaDTO(
    @ApiNameField("status") val status: String? = null,
    @ApiNameField("code") val code: Int? = null
)
