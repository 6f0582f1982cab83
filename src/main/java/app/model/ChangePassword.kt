/*
 * Immutable request holding an email with the old and new passwords, all required.
 */
package app.model

data class ChangePassword(
    val email: String,
    val oldPassword: String,
    val password: String
)
