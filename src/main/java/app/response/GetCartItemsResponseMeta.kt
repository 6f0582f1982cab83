/*
 * Same status, code and message shape, all nullable with null defaults.
 */
package app.response

data class GetCartItemsResponseMeta (

	val status: String? = null,

	val code: Int? = null,

	val message: String? = null
)
