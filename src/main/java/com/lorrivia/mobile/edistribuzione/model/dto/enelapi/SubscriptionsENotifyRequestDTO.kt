package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Each field defaults to null, and as a data class, instances compare by value.
 */
data class SubscriptionsENotifyRequestDTO(
    @ApiNameField("userId")
    val userId: String? = null,
    @ApiNameField("serviceId")
    val serviceId: String? = null,
    @ApiNameField("selectedChannels")
    val selectedChannels: List<String>? = null,
    @ApiNameField("idSubscription")
    val idSubscription: String? = null
)
