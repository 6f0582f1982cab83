/*
 * Five optional string fields, each defaulting to null so callers can set only some.
 */
package app.model

data class CheckTalvelioBody(
    val pod: String? = null,
    val requestID: String? = null,
    val emailAddress: String? = null,
    val requestPower: String? = null,
    val category: String? = null
)
