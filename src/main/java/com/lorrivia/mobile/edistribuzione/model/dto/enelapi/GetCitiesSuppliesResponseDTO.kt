/*
 * Top-level envelope for the cities response: Gson splits the JSON into its meta and data objects,
 * and each is null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCitiesSuppliesResponseDTO(
    @SerializedName("meta")
    val meta: GetCitiesSuppliesResponseMetaDTO? = null,
    @SerializedName("data")
    val data: GetCitiesSuppliesResponseDataDTO? = null
)
