/*
 * Holds a creation date, id and type, each a nullable string defaulting to null.
 */
package app.response

data class CreateShoppingCartResponseData(
    val createdDate: String? = null,
    val id: String? = null,
    val type: String? = null
)
