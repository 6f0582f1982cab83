/*
 * Holds a shopping cart entry's id, type and alias, all nullable and mutable.
 */
package com.lorrivia.mobile.edistribuzione.model

data class ShoppingCartIDItemView(
    var id: String? = null,
    var type: String? = null,
    var alias: String? = null,
)
