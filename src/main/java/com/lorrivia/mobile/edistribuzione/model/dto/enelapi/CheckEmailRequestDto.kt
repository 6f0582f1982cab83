package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both fields default to null, so either can be left out.
 */
data class CheckEmailRequestDto(
    @ApiNameField("email") val email: String? = null,
    @ApiNameField("leadId") val leadId: String? = null
)
