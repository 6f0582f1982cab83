/*
 * Status text, numeric code and message, any of which may be absent as null.
 */
package app.response

data class AddCartItemResponseMeta (

	val status: String? = null,

	val code: Int? = null,

	val message: String? = null
)
