/*
 * Gson model for an outcome and its description, plus a list of POD entries.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * A missing Pod key leaves an empty list rather than null.
 */
data class CompilationHelpDataResponseDTO(
    @SerializedName("Outcome") val outcome: String? = null,
    @SerializedName("DescrOutcome") val descrOutcome: String? = null,
    @SerializedName("Pod") val pod: List<CompilationHelpPodResponseDTO> = emptyList()
)
