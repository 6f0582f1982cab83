package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Extends BasicResponseDto; only leadId is declared here, and it defaults to null.
 */
data class ValidateSMSResponseDTO(
    @ApiNameField("leadId") val leadId: String? = null,
) : BasicResponseDto()
