package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

data class LeadToAccountRequestDto(
    @ApiNameField("service") val service: String? = null,
    @ApiNameField("leadId") val leadId: String? = null,
    @ApiNameField("email") val email: String? = null
)
