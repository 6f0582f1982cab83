/*
 * Gson model for a response whose single key, PodLocationData, holds a nested location-data
 * object.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so podLocationData stays null when the key is absent.
 */
data class CompilationHelpPodSupplyDataResponseDTO(
    @SerializedName("PodLocationData")
    val podLocationData: CompilationHelpPodSupplyDataLocationDataResponseDTO? = null
)
