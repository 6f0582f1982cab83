/*
 * Pairs an optional invoice list with optional quotes; both default to null.
 */
package app.response

data class GetInvoicesResponseData(
    val invoicesList:List<InvoicesResult>? = null,
    val quotesList:GetInvoicesResponseQuotes? = null
)
