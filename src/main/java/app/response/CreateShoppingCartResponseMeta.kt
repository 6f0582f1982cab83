/*
 * Holds a status, a numeric code and a message, each defaulting to null.
 */
package app.response

data class CreateShoppingCartResponseMeta(
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null
)
