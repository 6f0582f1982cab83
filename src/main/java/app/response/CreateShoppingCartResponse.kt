/*
 * Wraps an optional meta object and an optional list of data entries, both null by default.
 */
package app.response

data class CreateShoppingCartResponse(
        val meta:CreateShoppingCartResponseMeta? = null,
        val data:List<CreateShoppingCartResponseData>? = null,
)
