package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so the class can be built with no arguments; track defaults to an
 * empty list rather than null.
 */
data class GetDetailTrackingResponseDataDTO(
    @c_2("headMessage") val headMessage: String? = null,
    @c_2("reqType") val reqType: String? = null,
    @c_2("reqName") val reqName: String? = null,
    @c_2("requestID") val requestID: String? = null,
    @c_2("POD") val pod: String? = null,
    @c_2("requestDate") val requestDate: String? = null,
    @c_2("requestMode") val requestMode: String? = null,
    @c_2("state") val state: String? = null,
    @c_2("isProduttori") val isProduttori: Boolean? = null,
    @c_2("track") val track: List<GetDetailTrackingResponseDataTrackDTO> = emptyList()
)
