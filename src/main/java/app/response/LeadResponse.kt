/*
 * Adds a lead id to the result and error list passed to the ApiResponse constructor.
 */
package app.response

import app.model.ApiResponse
import app.model.ErrorDetails

class LeadResponse(
    override val result: String? = null,
    override val errors: List<ErrorDetails>? = null,
    val leadId: String? = null
) : ApiResponse(result, errors)
