package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Mirrors the request fields plus delegation. Each defaults to null, so any absent value stays
 * null.
 */
data class SubscriptionsENotifyResponseDTO(
    @ApiNameField("userId")
    val userId: String? = null,
    @ApiNameField("serviceId")
    val serviceId: String? = null,
    @ApiNameField("selectedChannels")
    val selectedChannels: List<String>? = null,
    @ApiNameField("delegation")
    val delegation: DelegationSubscriptionENotifyResponseDTO? = null,
    @ApiNameField("idSubscription")
    val idSubscription: String? = null
)
