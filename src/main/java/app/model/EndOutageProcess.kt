/*
 * Holds six optional strings; startDate and endDate stay unparsed text with no check on their
 * order.
 */
package app.model

data class EndOutageProcess(
    val pod: String? = null,
    val sessionID: String? = null,
    val contactTelephone: String? = null,
    val grammarParam: String? = null,
    val startDate: String? = null,
    val endDate: String? = null
)
