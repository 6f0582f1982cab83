/*
 * Carries optional customer contact and tax identifiers as strings, each defaulting to null.
 */
package app.model

 data class SendDraftBodyCustomer(
  val phone: String? = null,
  val emailAddress: String? = null,
  val fiscalCode: String? = null,
  val vatNumber: String? = null
)
