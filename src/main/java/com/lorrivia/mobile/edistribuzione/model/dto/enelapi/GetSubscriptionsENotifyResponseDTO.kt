/*
 * Gson target holding a user, services, and own and delegated subscriptions; both subscription
 * lists share one DTO type, and any missing list stays null, not empty.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSubscriptionsENotifyResponseDTO(
    @SerializedName("user") val user: UserENotifyResponseDTO? = null,
    @SerializedName("services") val services: List<ServiceENotifyResponseDTO>? = null,
    @SerializedName("subscriptions") val subscriptions: List<SubscriptionsENotifyResponseDTO>? = null,
    @SerializedName("delegatedSubscriptions") val delegatedSubscriptions: List<SubscriptionsENotifyResponseDTO>? = null,

    )
