package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null. allowDetail and isProduttori therefore have three states, and null
 * is not the same as false.
 */
data class GetTrackingListResponseDataDTO(
    @ApiNameField("reqType") val reqType: String? = null,
    @ApiNameField("reqName") val reqName: String?= null,
    @ApiNameField("requestID") val requestID: Int? = null,
    @ApiNameField("POD") val pod: String? = null,
    @ApiNameField("requestDate") val requestDate: String? = null,
    @ApiNameField("requestMode") val requestMode: String? = null,
    @ApiNameField("state") val state: String? = null,
    @ApiNameField("voltageLevelId") val voltageLevelId: String? = null,
    @ApiNameField("allowDetail") val allowDetail: Boolean? = null,
    @ApiNameField("isProduttori") val isProduttori: Boolean? = null
)
