/*
 * Data class pairing optional telefono and email strings, both null by default.
 */
package app.model

data class GenerateFullUserSMS(
    val telefono: String? = null,
    val email: String? = null
)
