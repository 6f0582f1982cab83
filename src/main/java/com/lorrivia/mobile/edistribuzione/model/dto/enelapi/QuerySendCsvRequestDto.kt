/*
 * JSON request body for a CSV query: pointofdelivery, a date range and magnitude, all as strings.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * By default Gson leaves null properties out of the JSON it writes.
 */
data class QuerySendCsvRequestDto(
 @field:SerializedName("pointofdelivery") val pointofdelivery: String? = null,
 @field:SerializedName("rangeDateFrom") val rangeDateFrom: String? = null,
 @field:SerializedName("rangeDateTo") val rangeDateTo: String? = null,
 @field:SerializedName("magnitude") val magnitude: String? = null,
)
