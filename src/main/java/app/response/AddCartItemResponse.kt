/*
 * Pairs optional meta with a list whose entries may themselves be null.
 */
package app.response

data class AddCartItemResponse (

    val meta: AddCartItemResponseMeta? = null,

    val data: List<AddCartItemResponseData?>? = null
)
