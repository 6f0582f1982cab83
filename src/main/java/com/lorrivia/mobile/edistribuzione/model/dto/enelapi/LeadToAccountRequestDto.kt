/*
 * Gson request body holding a service, a lead id and an email, each defaulting to null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class LeadToAccountRequestDto(
    @SerializedName("service") val service: String? = null,
    @SerializedName("leadId") val leadId: String? = null,
    @SerializedName("email") val email: String? = null
)
