/*
 * Result plus nullable errors; as a plain class it compares by identity.
 */
package app.response

import app.model.ErrorDetails

class ResultWithErrors(val result: String? = null, val errors: List<ErrorDetails>? = null)
