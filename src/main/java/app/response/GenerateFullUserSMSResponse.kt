/*
 * Passes its nullable result and error list straight to the ApiResponse constructor.
 */
package app.response

import app.model.ApiResponse
import app.model.ErrorDetails

data class GenerateFullUserSmsResponse (
    override val result: String? = null,
    override val errors: List<ErrorDetails>? = null
) : ApiResponse(result, errors)
