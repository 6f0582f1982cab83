package app.model

/**
 * Header of the FOC send request: the user's ids and the two session tokens, each optional.
 */
data class SendFocHeader(
    val userID: String? = null,
    val contactID: String? = null,
    val accountID: String? = null,
    val accessToken: String? = null,
    val sessionID: String? = null
)
