/*
 * Carries a required integer return code; the name, company, declarant and error text may all be
 * null.
 */
package app.response

data class EpinResponse (
    val name: String? = null,
    val company: String? = null,
    val declarant: String? = null,
    val errorDescription: String? = null,
    val returnCode: Int
)
