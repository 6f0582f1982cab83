/*
 * Top-level version-check response envelope: a shared meta block plus the payload under data, each
 * nullable.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckVersionResponseDTO(
    @SerializedName("meta") val meta: GenericMetaResponseDTO? = null,
    @SerializedName("data") val data: CheckVersionResponseDataDTO? = null
)
