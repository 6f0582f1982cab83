package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * DTO per il body della chiamata.
 *
 * @property operationType operationType
 * @property draftID draftIdentifier
 */
data class GetPDFUrlRequestBodyDTO(
    @field:SerializedName("operationType") val operationType: Int? = null,
    @field:SerializedName("draftId") val draftID: String? = null,
)
