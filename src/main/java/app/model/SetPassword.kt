/*
 * Email, new password and verification code, all required and non-null.
 */
package app.model

data class SetPassword(
    val email: String,
    val password: String,
    val verificationCode: String
)
