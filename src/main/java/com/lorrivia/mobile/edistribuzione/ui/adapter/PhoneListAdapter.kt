/*
 * Keeps a selection over phone items in a checkbox list. markItem sets each row's selected flag,
 * and getMarkedItem reads it back. The flags drive the checkboxes that PhoneListViewHolder binds.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PhoneListItemView

class PhoneListAdapter(onItemClick: (item: PhoneListItemView) -> Unit)
    : SimpleListAdapter<PhoneListItemView>(onItemClick = onItemClick) {

    override val itemLayoutId = R.layout.item_list_checkbox

    override fun viewHolder(view: View): ItemClickViewHolder<*> = PhoneListViewHolder(view)
    fun markItem(item: PhoneListItemView) {
        // Compares with ==, so every item equal to the argument ends up selected and all others
        // are cleared; the whole list is then redrawn.
        for (position in 0 until itemCount) {
            (get(position)!! as PhoneListItemView).selected = (get(position)!! as PhoneListItemView) == item
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first selected item in list order, or null when none is selected or the list is
     * empty.
     */
    fun getMarkedItem(): PhoneListItemView? {
        for (position in 0 until itemCount) {
            if ((get(position)!! as PhoneListItemView).selected) {
                return get(position)!! as PhoneListItemView
            }
        }
        return null
    }

    /**
     * Sets only item 0; flags already set on other items stay as they are.
     */
    fun markFirstItem() {
        if (itemCount > 0) {
            (get(0)!! as PhoneListItemView).selected = true
            notifyDataSetChanged()
        }
    }
}
