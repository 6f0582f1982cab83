/*
 * Base response holding an optional result string and error list; the class and both fields are
 * open, so subclasses can override them.
 */
package app.model

open class ApiResponse(
    open val result: String? = null, open val errors: List<ErrorDetails>? = null
)
