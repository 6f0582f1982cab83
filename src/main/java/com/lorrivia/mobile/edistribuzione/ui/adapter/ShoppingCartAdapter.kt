package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView

/**
 * Holders use shoppingCartCallback for delete clicks.
 */
class ShoppingCartAdapter(
    val shoppingCartCallback: ShoppingCartDeleteListener
) : SimpleListAdapter<ShoppingCartItemView>() {

    override val itemLayoutId = 2131558680
    override fun viewHolder(view: View): ItemClickViewHolder<ShoppingCartItemView> = ShoppingCartViewHolder(this, view)
}
