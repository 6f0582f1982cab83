/*
 * Gson response holding an untyped data list plus a meta block; either may be null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendEnergyWithDrawnResponseDTO(
    @SerializedName("data")
    val data: List<Any?>? = null,
    @SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null
)
