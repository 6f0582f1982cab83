/*
 * Holds an optional status, integer code and message, each null by default.
 */
package app.response

data class StartOutageProcessResponseMeta (
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null
)
