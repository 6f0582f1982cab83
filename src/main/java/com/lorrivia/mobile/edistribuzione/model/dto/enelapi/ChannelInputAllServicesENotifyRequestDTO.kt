package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 *
 * @property channelName [String?]
 * @property channelsStatus [String?]
 */
data class ChannelInputAllServicesENotifyRequestDTO (
    @c_2("channelName")
    val channelName: String? = null,
    @c_2("channelsStatus")
    val channelsStatus: String? = null
)
