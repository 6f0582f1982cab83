/*
 * Wraps nullable meta and data objects, each null unless supplied.
 */
package app.response

data class DeleteCartItemResponse(
  val meta: DeleteCartItemResponseMeta? = null,
  val data: DeleteCartItemResponseData? = null,
)
