package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 *
 * @property channelName [String?]
 * @property channelsStatus [String?]
 */
data class ChannelInputAllServicesENotifyRequestDTO (
    @SerializedName("channelName")
    val channelName: String? = null,
    @SerializedName("channelsStatus")
    val channelsStatus: String? = null
)
