/*
 * Lists strings in item_clickable_string rows, binding each with a StringViewHolder and passing
 * the click handler on to SimpleListAdapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.view.View

class ClickableStringAdapter(onItemClick: (String) -> Unit) : SimpleListAdapter<String>(onItemClick = onItemClick) {
    override val itemLayoutId: Int
        get() = R.layout.item_clickable_string

    override fun viewHolder(view: View): ItemClickViewHolder<*> = StringViewHolder(view)
}
