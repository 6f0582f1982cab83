package app.model

/**
 * Every filter defaults to null, so GetInvoicesRequest() builds a request with none set.
 */
data class GetInvoicesRequest(
    val startDate: String? = null,
    val endDate: String? = null,
    val channel: String? = null
) {
    // The string form uses the short name GetInvoices instead of the class name
    override fun toString(): String =
        "GetInvoices(startDate=$startDate, endDate=$endDate, channel=$channel)"
}
