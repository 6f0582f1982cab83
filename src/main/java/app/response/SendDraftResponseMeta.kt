/*
 * Same shape as GetSuppliesResponseMeta: status, code and message, all nullable strings.
 */
package app.response

data class SendDraftResponseMeta(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null
)
