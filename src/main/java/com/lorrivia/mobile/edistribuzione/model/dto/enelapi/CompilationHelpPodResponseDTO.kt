/*
 * Gson model of one POD entry in the outcome response, holding ids, address parts and optional
 * nested supply data.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field stays null when its key is missing from the JSON.
 */
data class CompilationHelpPodResponseDTO(
    @SerializedName("OrderId") val orderID: String? = null,
    @SerializedName("PodId") val podID: String? = null,
    @SerializedName("PODDistrict") val podDistrict: String? = null,
    @SerializedName("PODStreet") val podStreet: String? = null,
    @SerializedName("PODStreetNumber") val podStreetNumber: String? = null,
    @SerializedName("PODToponym") val podToponym: String? = null,
    @SerializedName("SupplyData") val supplyData: CompilationHelpPodSupplyDataResponseDTO? = null
)
