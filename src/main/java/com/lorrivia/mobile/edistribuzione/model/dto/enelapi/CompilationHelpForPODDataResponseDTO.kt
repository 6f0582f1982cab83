/*
 * Gson model of one POD address row, mapped from capitalized JSON keys.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class CompilationHelpForPODDataResponseDTO(
    @SerializedName("PODToponym") val podToponym: String? = null,
    @SerializedName("PODStreet") val podStreet: String? = null,
    @SerializedName("PODStreetNumber") val podStreetNumber: String? = null,
    @SerializedName("PODDistrict") val podDistrict: String? = null,
    @SerializedName("PodId") val podID: String? = null
)
