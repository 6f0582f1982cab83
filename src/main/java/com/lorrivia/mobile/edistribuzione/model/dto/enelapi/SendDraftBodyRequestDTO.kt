package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null. The c_2 strings mix casing, such as "ChannelId" and "reqType", so
 * copy them exactly.
 */
data class SendDraftBodyRequestDTO(
    @field:c_2("ChannelId") val channelID: String? = null,
    @field:c_2("reqType") val reqType: String? = null,
    @field:c_2("LatestStep") val latestStep: String? = null,
)
