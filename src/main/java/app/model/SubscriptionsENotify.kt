/*
 * Holds user, service and subscription ids plus a chosen channel list, all nullable.
 */
package app.model

data class SubscriptionsENotify(
    val userId: String? = null,
    val serviceId: String? = null,
    val selectedChannels: List<String>? = null,
    val idSubscription: String? = null
)
