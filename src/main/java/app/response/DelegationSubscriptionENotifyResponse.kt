/*
 * Holds a delegate id and start date as reassignable nullable strings.
 */
package app.response

data class DelegationSubscriptionENotifyResponse(
  var delegateId: String? = null,
  var startValidityDate: String? = null
)
