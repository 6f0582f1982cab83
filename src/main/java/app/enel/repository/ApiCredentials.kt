package app.enel.repository

/**
 * Both getters read CheckEligibilitySuccessCallback2 on every access rather than storing values.
 */
class ApiCredentials internal constructor(
) {
    val clientID : String
        get() = CheckEligibilitySuccessCallback2.clientID

    val clientSecret: String
        get() = CheckEligibilitySuccessCallback2.clientSecret
}
