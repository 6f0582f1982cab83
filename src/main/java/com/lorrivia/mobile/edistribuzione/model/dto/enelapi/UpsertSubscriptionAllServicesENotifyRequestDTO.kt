package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

/**
 * All three fields may be null, and either list may also be empty.
 */
data class UpsertSubscriptionAllServicesENotifyRequestDTO(
    @field:v1.ApiNameField("userId") val userId: String? = null,
    @field:v1.ApiNameField("channelsInput") val channelsInput: List<ChannelInputAllServicesENotifyRequestDTO>? = null,
    @field:v1.ApiNameField("listOfServices") val listOfServices: List<String>? = null
)
