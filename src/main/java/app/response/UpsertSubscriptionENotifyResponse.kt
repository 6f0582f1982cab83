/*
 * Mutable user ID, service ID and outcome, each a var that starts as null.
 */
package app.response

data class UpsertSubscriptionENotifyResponse(
    var userId: String? = null,
    var serviceId: String? = null,
    var outcome: String? = null
)
