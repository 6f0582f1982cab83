/*
 * Holds a status string, a numeric code and a message, each nullable.
 */
package app.response

data class NextOutageProcessResponseMeta(
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null
)
