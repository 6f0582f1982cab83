/*
 * Passes its overriding result and errors straight to the ApiResponse constructor, both defaulting
 * to null.
 */
package app.response

import app.model.ApiResponse
import app.model.ErrorDetails

data class ValidateUserSmsResponse (
        override val result: String? = null,
        override val errors: List<ErrorDetails>? = null
): ApiResponse(result, errors)
