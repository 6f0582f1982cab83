/*
 * Carries the publishing metadata of a measurement file as Gson reads it from JSON. Each property
 * maps to the JSON key of the same name.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build it without a constructor call and absent keys
 * stay null. sourceMeasType is Any?, so Gson fills it with a String, Double or map.
 */
data class PublishingInfoDTO(
 @field:SerializedName("contractCode") val contractCode: String? = null,
 @field:SerializedName("fileName") val fileName: String? = null,
 @field:SerializedName("flowType") val flowType: String? = null,
 @field:SerializedName("measType") val measType: String? = null,
 @field:SerializedName("publishingTs") val publishingTs: String? = null,
 @field:SerializedName("sourceCode") val sourceCode: String? = null,
 @field:SerializedName("sourceDetail") val sourceDetail: String? = null,
 @field:SerializedName("sourceMeasType") val sourceMeasType: Any? = null,
 @field:SerializedName("sourceSystem") val sourceSystem: String? = null,
 @field:SerializedName("sourceType") val sourceType: String? = null
)
