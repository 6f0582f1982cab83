/*
 * Holds one cart entry as an immutable value whose every field is nullable and defaults to null.
 */
package app.model

/**
 * totalAmount, vat and expireDate stay strings, so nothing is parsed or checked here; only
 * isInvoiceCB is Boolean.
 */
data class AddCartItem (
        val id: String? = null,
        val description: String? = null,
        val quoteID: String? = null,
        val richFourID: String? = null,
        val shoppingCartID: String? = null,
        val invoiceNumber: String? = null,
        val pod: String? = null,
        val invoiceStateInShoppingCart: String? = null,
        val totalAmount: String? = null,
        val vat: String? = null,
        val taxable: String? = null,
        val expireDate: String? = null,
        val isInvoiceCB: Boolean? = null
)
