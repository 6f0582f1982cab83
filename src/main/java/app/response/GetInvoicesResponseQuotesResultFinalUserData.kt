/*
 * Wraps a single nullable fiscalCode string that defaults to null.
 */
package app.response

data class GetInvoicesResponseQuotesResultFinalUserData(
    val fiscalCode: String? = null
)
