/*
 * Carries the fields of an outage request as nullable strings defaulting to null, so callers may
 * set any subset by name.
 */
package app.model

data class StartOutageProcess(
    val pod: String? = null,
    val contactSurname: String? = null,
    val contactName: String? = null,
    val cfHolder: String? = null,
    val contactTelephone: String? = null,
    val sessionID: String? = null,
    val intentTime: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
)
