/*
 * Carries an optional email, telefono value and verificationCode, each null by default.
 */
package app.model

data class ValidateFullUserSms(val email: String? = null,
                               val telefono: String? = null,
                               val verificationCode: String? = null)
