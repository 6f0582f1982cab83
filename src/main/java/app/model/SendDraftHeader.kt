/*
 * Holds optional user, contact, account, token and session strings, all null unless given.
 */
package app.model

 data class SendDraftHeader(
  val userID: String? = null,
  val contactID: String? = null,
  val accountID: String? = null,
  val accessToken: String? = null,
  val sessionID: String? = null
)
