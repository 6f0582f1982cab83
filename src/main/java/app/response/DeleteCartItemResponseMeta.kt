/*
 * Groups optional status, code and message, each defaulting to null.
 */
package app.response

data class DeleteCartItemResponseMeta(

	val status: String? = null,

	val code: Int? = null,

	val message: String? = null
){

	override fun toString() = "DeleteCartItemResponseMeta(status=$status, code=$code, message=$message)"
}
