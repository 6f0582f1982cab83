/*
 * Pairs a request type string with an optional body; both fields can be null.
 */
package app.model

data class CheckTalvelio(
    val reqType: String? = null, val checkTalvelioBody: CheckTalvelioBody? = null
)
