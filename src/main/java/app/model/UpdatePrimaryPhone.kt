/*
 * Carries phoneNum, email and leadId, each nullable and defaulting to null.
 */
package app.model

data class UpdatePrimaryPhone (
    val phoneNum: String? = null,
    val email: String? = null,
    val leadId : String? = null
)
