/*
 * Lists cart entries in item_shopping_cart rows and exposes the delete listener that each
 * ShoppingCartViewHolder calls when its delete label is tapped.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView

class ShoppingCartAdapter(
    val shoppingCartCallback: ShoppingCartDeleteListener
) : SimpleListAdapter<ShoppingCartItemView>() {

    override val itemLayoutId = R.layout.item_shopping_cart
    override fun viewHolder(view: View): ItemClickViewHolder<ShoppingCartItemView> = ShoppingCartViewHolder(this, view)
}
