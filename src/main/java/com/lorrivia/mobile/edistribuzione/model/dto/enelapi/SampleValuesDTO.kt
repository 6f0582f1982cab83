package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Kotlin reserves val as a keyword, so the property is value while SerializedName keeps "val".
 */
data class SampleValuesDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("val") val value: String? = null
)
