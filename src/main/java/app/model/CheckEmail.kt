/*
 * Holds an email and a lead id, both optional and defaulting to null.
 */
package app.model

data class CheckEmail(
    val email: String? = null,
    val leadId: String? = null
)
