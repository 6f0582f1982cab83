/*
 * Groups optional status, code and message, all null by default.
 */
package app.response

data class PaymentResponseMeta(

	val status: String? = null,

	val code: Int? = null,

	val message: String? = null
){

	override fun toString() = "PaymentResponseMeta(status=$status, code=$code, message=$message)"
}
