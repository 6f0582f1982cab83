/*
 * Request body carrying a user's identity fields plus lists of contact and subscription entries,
 * with each property written under the JSON key named in its annotation.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Nested lists take their JSON shape from their own DTO classes, and a null property is left out
 * unless the Gson instance enables serializeNulls.
 */
data class UpsertSubscriptionENotifyRequestDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("companyName") val companyName: String? = null,
    @field:SerializedName("vatCode") val vatCode: String? = null,
    @field:SerializedName("taxCode") val taxCode: String? = null,
    @field:SerializedName("contacts") val contacts: List<Contact2ENotifyRequestDTO>? = null,
    @field:SerializedName("subscriptions") val subscriptions: List<SubscriptionsENotifyRequestDTO>? = null
)
