/*
 * Holds one shopping-cart entry as a mutable record of nullable fields, mostly strings, plus a
 * nested ShoppingCartIDItemView and a Boolean invoiceCB flag. Every field defaults to null, so an
 * empty instance can be built and then filled one property at a time.
 */
package com.lorrivia.mobile.edistribuzione.model

/**
 * As a data class with var properties, equals and hashCode read all fifteen fields, so changing
 * one after the object is used as a hash key breaks lookups.
 */
data class ShoppingCartItemView(var description: String? =null,
                                var invoiceNumber: String? = null,
                                var vat: String? = null,
                                var pod: String? = null,
                                var totalAmount: String? = null,
                                var richFourID: String? = null,
                                var shoppingCartID: ShoppingCartIDItemView? = null,
                                var expireDate: String? = null,
                                var state: String? = null,
                                var id: String? = null,
                                var type: String? = null,
                                var taxable: String? = null,
                                var invoiceCB: Boolean? = null,
                                var invoiceStateInShoppingCart: String? = null,
                                var quoteID: String? = null){

    /**
     * Lists every field in declaration order and prints the nested ShoppingCartIDItemView through
     * its own toString.
     */
    override fun toString(): String {
        return "ShoppingCartItemView(description=$description, invoiceNumber=$invoiceNumber, vat=$vat, pod=$pod, totalAmount=$totalAmount, richFourID=$richFourID, shoppingCartID=$shoppingCartID, expireDate=$expireDate, state=$state, id=$id, type=$type, taxable=$taxable, invoiceCB=$invoiceCB, invoiceStateInShoppingCart=$invoiceStateInShoppingCart, quoteID=$quoteID)"
    }
}
