/*
 * Holds subscription fields as mutable var properties, each nullable and null by default, so
 * callers can set them after construction.
 */
package app.response

data class SubscriptionsENotifyResponse(
        var userId: String? = null,
        var serviceId: String? = null,
        var selectedChannels: List<String>? = null,
        var delegation: DelegationSubscriptionENotifyResponse? = null,
        var idSubscription: String? = null,
)
