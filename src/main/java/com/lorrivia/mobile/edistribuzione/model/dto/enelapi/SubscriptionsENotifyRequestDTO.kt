/*
 * Describes a user's subscription to a service and its selected channels as a Gson-mapped JSON
 * object; every field defaults to null when unset.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SubscriptionsENotifyRequestDTO(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("serviceId")
    val serviceId: String? = null,
    @SerializedName("selectedChannels")
    val selectedChannels: List<String>? = null,
    @SerializedName("idSubscription")
    val idSubscription: String? = null
)
