/*
 * Mutable record of user ID, service ID and outcome, each var starting as null.
 */
package app.response

data class UpsertSubscriptionAllServicesENotifyResponse(
    var userId: String? = null,
    var serviceId: String? = null,
    var outcome: String? = null
)
