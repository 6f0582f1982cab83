package app.enel.repository

/**
 * Both getters read SubscriptionRepositoryImpl's companion on every access rather than storing values.
 */
class ApiCredentials internal constructor(
) {
    val clientID : String
        get() = SubscriptionRepositoryImpl.clientID

    val clientSecret: String
        get() = SubscriptionRepositoryImpl.clientSecret
}
