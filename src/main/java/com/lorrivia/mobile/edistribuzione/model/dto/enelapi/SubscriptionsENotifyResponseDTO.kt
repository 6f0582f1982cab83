/*
 * Mirrors the request object and adds a nested delegation object; shared fields use the same JSON
 * keys, and any missing key leaves its property null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SubscriptionsENotifyResponseDTO(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("serviceId")
    val serviceId: String? = null,
    @SerializedName("selectedChannels")
    val selectedChannels: List<String>? = null,
    @SerializedName("delegation")
    val delegation: DelegationSubscriptionENotifyResponseDTO? = null,
    @SerializedName("idSubscription")
    val idSubscription: String? = null
)
