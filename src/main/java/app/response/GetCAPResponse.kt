/*
 * Needs a result string; errors and comuni default to empty lists, not null.
 */
package app.response

import app.model.ErrorDetails

data class GetCapResponse(
    val result: String,
    val errors: List<ErrorDetails> = emptyList(),
    val comuni: List<String> = emptyList()
)
