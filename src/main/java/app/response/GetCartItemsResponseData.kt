/*
 * Describes one cart entry; every field is nullable with a null default, so an instance can be
 * built with any subset of values.
 */
package app.response

/**
 * Amounts, VAT, dates and the taxable flag are kept as strings, so callers must parse them before
 * doing arithmetic or comparisons; only invoiceCB is typed Boolean.
 */
data class GetCartItemsResponseData(
    val description: String? = null,
    val invoiceNumber: String? = null,
    val vat: String? = null,
    val pod: String? = null,
    val totalAmount: String? = null,
    val richFourID: String? = null,
    val shoppingCartID: ShoppingCartId? = null,
    val expireDate: String? = null,
    val state: String? = null,
    val id: String? = null,
    val type: String? = null,
    val taxable: String? = null,
    val invoiceCB: Boolean? = null,
    val invoiceStateInShoppingCart: String? = null,
    val quoteID: String? = null
)
