/*
 * Holds the status and integer code read into GetCAPsSuppliesResponseDTO.meta, both null when
 * absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCAPsSuppliesResponseMetaDTO(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int? = null
)
