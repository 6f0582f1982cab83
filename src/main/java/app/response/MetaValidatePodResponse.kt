/*
 * Status, code and message of a pod validation; each defaults to null.
 */
package app.response

data class MetaValidatePodResponse(
    val status: String? = null,
    val code: String? = null,
    val message: String?= null
)
