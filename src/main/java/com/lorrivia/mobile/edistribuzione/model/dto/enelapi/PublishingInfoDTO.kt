package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every property defaults to null, so any subset may be set; sourceMeasType alone is Any?, so its
 * value is not limited to String.
 */
data class PublishingInfoDTO(
 @field:ApiNameField("contractCode") val contractCode: String? = null,
 @field:ApiNameField("fileName") val fileName: String? = null,
 @field:ApiNameField("flowType") val flowType: String? = null,
 @field:ApiNameField("measType") val measType: String? = null,
 @field:ApiNameField("publishingTs") val publishingTs: String? = null,
 @field:ApiNameField("sourceCode") val sourceCode: String? = null,
 @field:ApiNameField("sourceDetail") val sourceDetail: String? = null,
 @field:ApiNameField("sourceMeasType") val sourceMeasType: Any? = null,
 @field:ApiNameField("sourceSystem") val sourceSystem: String? = null,
 @field:ApiNameField("sourceType") val sourceType: String? = null
)
