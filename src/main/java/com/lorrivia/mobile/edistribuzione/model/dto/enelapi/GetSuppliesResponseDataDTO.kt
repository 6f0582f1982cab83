package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * pods defaults to an empty list, not null, so callers can iterate it without a null check.
 */
data class GetSuppliesResponseDataDTO (
    @ApiNameField("FlagPodLimit")
    val flagPodLimit: String? = null,
    @ApiNameField("pods")
    val pods: List<GetSuppliesListPodsDTO> = emptyList()
)
