/*
 * Wraps a tracking list response; the property names differ from the JSON keys, so the
 * SerializedName values alone decide the mapping.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetTrackingListResponseDTO(
    @SerializedName("meta") val getTrackingListResponseMetaDTO: GenericMetaResponseDTO? = null,
    @SerializedName("data") val getTrackingListResponseDataDTO: List<GetTrackingListResponseDataDTO>? = null
)
