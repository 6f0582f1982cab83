package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Range dates are plain Strings; nothing here checks their format or that From precedes To.
 */
data class QuerySendCsvRequestDto(
 @field:ApiNameField("pointofdelivery") val pointofdelivery: String? = null,
 @field:ApiNameField("rangeDateFrom") val rangeDateFrom: String? = null,
 @field:ApiNameField("rangeDateTo") val rangeDateTo: String? = null,
 @field:ApiNameField("magnitude") val magnitude: String? = null,
)
