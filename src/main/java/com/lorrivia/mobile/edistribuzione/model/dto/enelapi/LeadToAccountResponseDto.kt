package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

data class LeadToAccountResponseDto(
    @ApiNameField("result") val result: String? = null,
    @ApiNameField("errors") val errors: List<ErrorDto>? = null,
    @ApiNameField("userPhone") val userPhone: String? = null,
    @ApiNameField("leadPhone") val leadPhone: String? = null
)
