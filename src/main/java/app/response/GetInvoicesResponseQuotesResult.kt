/*
 * Pairs one final-user record with a nullable list of charge records, both defaulting to null.
 */
package app.response

data class GetInvoicesResponseQuotesResult(
    val finalUserData: GetInvoicesResponseQuotesResultFinalUserData? = null,
    val chargesData: List<GetInvoicesResponseQuotesResultChargesData>? = null
)
