/*
 * Requires result, while errors and comuni default to empty lists rather than null.
 */
package app.response

import app.model.ErrorDetails
import app.model.Municipality

data class GetComuneResponse (
    val result: String,
    val errors: List<ErrorDetails> = listOf(),
    val comuni: List<Municipality> = listOf()
)
