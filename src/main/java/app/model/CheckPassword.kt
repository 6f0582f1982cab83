/*
 * Wraps a single required, non-null password string in a data class.
 */
package app.model

data class CheckPassword(
    val password: String
)
