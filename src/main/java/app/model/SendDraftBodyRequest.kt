/*
 * Holds optional channel, request type and latest step strings, each defaulting to null.
 */
package app.model

 data class SendDraftBodyRequest(
  val channelID: String? = null,
  val reqType: String? = null,
  val latestStep: String? = null
)
