/*
 * Groups optional payment fields, all defaulting to null; `import` needs backquotes because import
 * is a Kotlin keyword.
 */
package app.response

data class PaymentResponseData(

	val alias: String? = null,

	val divisa: String? = null,

	val urlNexi: String? = null,

	val urlPost: String? = null,

	val invoiceNumber: String? = null,

	val `import`: Int? = null,

	val mac: String? = null,

	val codTrans: String? = null,

	val secret: String? = null
){

	/**
	 * Shows *** for a non-null mac or secret and null when absent; the other fields print
	 * unchanged.
	 */
	override fun toString() = "PaymentResponseData(alias=$alias, divisa=$divisa, urlNexi=$urlNexi, urlPost=$urlPost, invoiceNumber=$invoiceNumber, import=${`import`}, mac=${mac?.let { "***" }}, codTrans=$codTrans, secret=${secret?.let { "***" }})"
}
