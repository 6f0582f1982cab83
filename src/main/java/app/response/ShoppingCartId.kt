/*
 * Identifies a shopping cart by id, type and alias, each optional and null by default.
 */
package app.response

data class ShoppingCartId(
    val id: String? = null,
    val type: String? = null,
    val alias: String? = null
) {
    override fun toString(): String = "GetCartItemsResponseDataShoppingCartID(id=$id, " +
            "type=$type, alias=$alias)"
}
