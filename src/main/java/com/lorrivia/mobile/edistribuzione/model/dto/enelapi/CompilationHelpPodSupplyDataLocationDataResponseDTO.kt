/*
 * Gson model of a location with toponym, street, street number and city.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class CompilationHelpPodSupplyDataLocationDataResponseDTO(
    @SerializedName("Toponym") val toponym: String? = null,
    @SerializedName("Street") val street: String? = null,
    @SerializedName("StreetNumber") val streetNumber: String? = null,
    @SerializedName("City") val city: String? = null
)
