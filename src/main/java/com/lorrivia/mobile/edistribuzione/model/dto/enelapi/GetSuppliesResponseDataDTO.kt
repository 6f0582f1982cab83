/*
 * Holds the data part of a supplies response, mapped from JSON keys by Gson.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a missing pods key gives an empty list.
 */
data class GetSuppliesResponseDataDTO (
    @SerializedName("FlagPodLimit")
    val flagPodLimit: String? = null,
    @SerializedName("pods")
    val pods: List<GetSuppliesListPodsDTO> = emptyList()
)
