/*
 * Bundles the four optional sections of a draft submission (request, order, customer, draft); each
 * defaults to null, so any subset can be built.
 */
package app.model

 data class SendDraftBody(
  val sendDraftBodyRequest: SendDraftBodyRequest? = null,
  val sendDraftBodyOrder: SendDraftBodyOrder? = null,
  val sendDraftBodyCustomer: SendDraftBodyCustomer? = null,
  val sendDraftBodyDraft: SendDraftBodyDraft? = null
)
