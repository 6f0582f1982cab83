/*
 * Response that adds a nullable leadId to the fields it inherits from BasicResponseDto.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidateSMSResponseDTO(
    @SerializedName("leadId") val leadId: String? = null,
) : BasicResponseDto()
