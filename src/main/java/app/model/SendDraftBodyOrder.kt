/*
 * Holds an optional order identifier, note and pod string, all defaulting to null.
 */
package app.model

 data class SendDraftBodyOrder(
  val orderID: String? = null,
  val note: String? = null,
  val pod: String? = null
)
