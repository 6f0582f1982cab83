/*
 * Holds a cart-items reply as optional metadata plus an optional list of item records, both null
 * by default.
 */
package app.response

data class GetCartItemsResponse(
    val meta: GetCartItemsResponseMeta? = null,
    val data: List<GetCartItemsResponseData>? = null
){

}
