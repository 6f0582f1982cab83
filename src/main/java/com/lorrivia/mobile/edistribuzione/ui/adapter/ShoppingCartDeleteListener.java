/*
 * Delete callback for a shopping cart row, invoked by DispatchClickListener with id 1.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView;

public interface ShoppingCartDeleteListener {

  void onDeleteClick(ShoppingCartItemView shoppingCartItemView);
}
