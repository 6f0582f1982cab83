package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

/**
 * Every field defaults to null, so callers can set only the fields they have. The contacts and
 * subscriptions lists may be null or empty.
 */
data class UpsertSubscriptionENotifyRequestDTO(
    @field:v1.ApiNameField("userId") val userId: String? = null,
    @field:v1.ApiNameField("firstName") val firstName: String? = null,
    @field:v1.ApiNameField("lastName") val lastName: String? = null,
    @field:v1.ApiNameField("companyName") val companyName: String? = null,
    @field:v1.ApiNameField("vatCode") val vatCode: String? = null,
    @field:v1.ApiNameField("taxCode") val taxCode: String? = null,
    @field:v1.ApiNameField("contacts") val contacts: List<Contact2ENotifyRequestDTO>? = null,
    @field:v1.ApiNameField("subscriptions") val subscriptions: List<SubscriptionsENotifyRequestDTO>? = null
)
