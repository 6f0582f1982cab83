/*
 * Holds a status text, a numeric code and a message, each defaulting to null.
 */
package app.response

data class GetDialogInfoResponseMeta(
        val status: String? = null,
        val code: Int? = null,
        val message: String? = null
)
