/*
 * Holds a user, service and subscription id, each nullable and mutable.
 */
package app.model

data class Subscription(
    var userId: String? = null,
    var serviceId: String? = null,
    var idSubscription: String? = null
)
