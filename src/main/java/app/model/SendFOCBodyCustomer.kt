/*
 * Holds customer contact details as optional strings, with both phone and email defaulting to
 * null.
 */
package app.model

data class SendFOCBodyCustomer (
    val phone: String? = null,
    val emailAddress: String? = null
)
