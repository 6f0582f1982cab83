/*
 * ErrorDetails pairs an optional description with an optional code, both plain strings.
 */
package app.model

data class ErrorDetails(
    val description: String? = null,
    val code: String? = null
)
