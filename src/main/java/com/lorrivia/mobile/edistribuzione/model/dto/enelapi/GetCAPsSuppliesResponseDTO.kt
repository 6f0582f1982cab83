/*
 * Wraps a meta block and a data block, and either one stays null when its JSON key is missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCAPsSuppliesResponseDTO(
    @SerializedName("meta") val meta: GetCAPsSuppliesResponseMetaDTO? = null,
    @SerializedName("data") val data: GetCAPsSuppliesResponseDataDTO? = null
)
