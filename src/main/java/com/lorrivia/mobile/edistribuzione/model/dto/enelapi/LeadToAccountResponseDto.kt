/*
 * Gson response body with a result text, an ErrorDto list, and user and lead phone numbers, each
 * null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class LeadToAccountResponseDto(
    @SerializedName("result") val result: String? = null,
    @SerializedName("errors") val errors: List<ErrorDto>? = null,
    @SerializedName("userPhone") val userPhone: String? = null,
    @SerializedName("leadPhone") val leadPhone: String? = null
)
