/*
 * Wraps nullable meta and data objects, each null unless supplied.
 */
package app.response

data class PaymentResponse(
  val meta: PaymentResponseMeta? = null,
  val data: PaymentResponseData? = null,
)
