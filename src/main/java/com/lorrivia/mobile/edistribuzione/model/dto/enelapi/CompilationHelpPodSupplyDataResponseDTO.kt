package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an empty instance is valid.
 */
data class CompilationHelpPodSupplyDataResponseDTO(
    @c_2("PodLocationData")
    val podLocationData: CompilationHelpPodSupplyDataLocationDataResponseDTO? = null
)
