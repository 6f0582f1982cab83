/*
 * Carries a nullable subscription list and two identifier strings, all defaulting to null.
 */
package app.model

data class DeleteSubscriptionENotify (
    val subscriptions: List<Subscription>? = null,
    val idDelegation: String? = null,
    val delegateId: String? = null
)
