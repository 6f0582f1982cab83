/*
 * Holds the data part of a detail-tracking response as Gson reads it from JSON: request fields
 * plus a list of track steps.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses; absent keys
 * stay null, and an absent track stays an empty list.
 */
data class GetDetailTrackingResponseDataDTO(
    @SerializedName("headMessage") val headMessage: String? = null,
    @SerializedName("reqType") val reqType: String? = null,
    @SerializedName("reqName") val reqName: String? = null,
    @SerializedName("requestID") val requestID: String? = null,
    @SerializedName("POD") val pod: String? = null,
    @SerializedName("requestDate") val requestDate: String? = null,
    @SerializedName("requestMode") val requestMode: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("isProduttori") val isProduttori: Boolean? = null,
    @SerializedName("track") val track: List<GetDetailTrackingResponseDataTrackDTO> = emptyList()
)
