/*
 * Gson fills these six nullable strings from JSON keys of the same names; validFrom stays a raw
 * string and is not parsed into a date here.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a JSON object missing any key still deserializes and readers
 * must null-check each one.
 */
data class ValidatedMeasureInfoDTO(
    @SerializedName("measType")
    val measType: String? = null,
    @SerializedName("sourceCode")
    val sourceCode: String? = null,
    @SerializedName("sourceType")
    val sourceType: String? = null,
    @SerializedName("sourceDetail")
    val sourceDetail: String? = null,
    @SerializedName("sourceSystem")
    val sourceSystem: String? = null,
    @SerializedName("validFrom")
    val validFrom: String? = null
)
