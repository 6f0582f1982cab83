/*
 * Data class grouping optional user identity fields with contact and subscription lists; every
 * property defaults to null, so any subset can be supplied.
 */
package app.model

data class UpsertSubscriptionENotify(
        val userId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val companyName: String? = null,
        val vatCode: String? = null,
        val taxCode: String? = null,
    val contacts: List<Contact2ENotify>? = null,
    val subscriptions: List<SubscriptionsENotify>? = null
)
