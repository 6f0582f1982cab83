/*
 * Wraps invoice metadata and payload, both optional and null by default.
 */
package app.response

data class InvoicesResponse(
    val meta: InvoicesMeta?=null,
    val data: GetInvoicesResponseData?=null
) {
    override fun toString(): String = "GetInvoicesResponse(meta=$meta, data=$data)"
}
