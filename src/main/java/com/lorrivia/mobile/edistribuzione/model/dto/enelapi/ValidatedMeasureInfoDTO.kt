package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null, and validFrom stays a raw string, so callers must null-check and
 * parse it.
 */
data class ValidatedMeasureInfoDTO(
    @ApiNameField("measType")
    val measType: String? = null,
    @ApiNameField("sourceCode")
    val sourceCode: String? = null,
    @ApiNameField("sourceType")
    val sourceType: String? = null,
    @ApiNameField("sourceDetail")
    val sourceDetail: String? = null,
    @ApiNameField("sourceSystem")
    val sourceSystem: String? = null,
    @ApiNameField("validFrom")
    val validFrom: String? = null
)
