package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both fields default to null, so a meta block missing either key still builds.
 */
data class GetCitiesSuppliesResponseMetaDTO(
    @ApiNameField("status") val status: String? = null,
    @ApiNameField("code") val code: Int? = null
)
