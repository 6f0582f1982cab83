/*
 * Wraps one optional results object, which stays null when absent.
 */
package app.response

data class GetInvoicesResponseQuotes(
    val results: GetInvoicesResponseQuotesResult? = null,
)
