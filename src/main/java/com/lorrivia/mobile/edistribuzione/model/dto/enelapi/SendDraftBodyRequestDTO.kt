package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null. The SerializedName strings mix casing, such as "ChannelId" and "reqType", so
 * copy them exactly.
 */
data class SendDraftBodyRequestDTO(
    @field:SerializedName("ChannelId") val channelID: String? = null,
    @field:SerializedName("reqType") val reqType: String? = null,
    @field:SerializedName("LatestStep") val latestStep: String? = null,
)
