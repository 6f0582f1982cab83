package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All lists default to null, not empty, so absent arrays must be null-checked. Delegated
 * subscriptions share the subscriptions element type.
 */
data class GetSubscriptionsENotifyResponseDTO(
    @ApiNameField("user") val user: UserENotifyResponseDTO? = null,
    @ApiNameField("services") val services: List<ServiceENotifyResponseDTO>? = null,
    @ApiNameField("subscriptions") val subscriptions: List<SubscriptionsENotifyResponseDTO>? = null,
    @ApiNameField("delegatedSubscriptions") val delegatedSubscriptions: List<SubscriptionsENotifyResponseDTO>? = null,

    )
