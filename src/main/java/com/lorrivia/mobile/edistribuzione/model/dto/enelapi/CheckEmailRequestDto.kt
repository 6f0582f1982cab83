/*
 * Gson request body pairing an optional email with an optional lead id, both defaulting to null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckEmailRequestDto(
    @SerializedName("email") val email: String? = null,
    @SerializedName("leadId") val leadId: String? = null
)
