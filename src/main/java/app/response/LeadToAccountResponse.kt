/*
 * The two phone fields default to an empty string rather than null, unlike result and errors.
 */
package app.response

import app.model.ErrorDetails

data class LeadToAccountResponse(
    val result: String? = null,
    val errors: List<ErrorDetails>? = null,
    val userPhone: String? = "",
    val leadPhone: String? = ""
)
