/*
 * Maps one tracking list entry from JSON, describing a request by its type, name, id, POD, date,
 * mode and state.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers must handle absent keys; pod reads the
 * upper-case key POD.
 */
data class GetTrackingListResponseDataDTO(
    @SerializedName("reqType") val reqType: String? = null,
    @SerializedName("reqName") val reqName: String?= null,
    @SerializedName("requestID") val requestID: Int? = null,
    @SerializedName("POD") val pod: String? = null,
    @SerializedName("requestDate") val requestDate: String? = null,
    @SerializedName("requestMode") val requestMode: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("voltageLevelId") val voltageLevelId: String? = null,
    @SerializedName("allowDetail") val allowDetail: Boolean? = null,
    @SerializedName("isProduttori") val isProduttori: Boolean? = null
)
