/*
 * Groups user, contact, account, token and session identifiers, each of which may be null.
 */
package app.model

data class SendFOCHeader(
    val userID: String? = null,
    val contactID: String? = null,
    val accountID: String? = null,
    val accessToken: String? = null,
    val sessionID: String? = null
)
