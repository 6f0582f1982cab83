/*
 * One added item whose three string fields are nullable and default to null.
 */
package app.response

data class AddCartItemResponseData (

	val createdDate: String? = null,

	val id: String? = null,

	val type: String? = null
)
