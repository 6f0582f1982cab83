/*
 * Carries an optional status string and an integer code, both defaulting to null.
 */
package app.response

data class GetUserviceCAPsResponseMeta (
    val status: String? = null,
    val code: Int? = null
)
