/*
 * Status, code and message strings, each null unless given.
 */
package app.response

data class GetSuppliesResponseMeta(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null
)
