package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Kotlin reserves val as a keyword, so the property is value while ApiNameField keeps "val".
 */
data class SampleValuesDTO(
    @ApiNameField("id") val id: String? = null,
    @ApiNameField("val") val value: String? = null
)
