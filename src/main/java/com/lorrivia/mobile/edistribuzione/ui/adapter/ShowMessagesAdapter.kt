/*
 * Lists ShowMessagesItemView entries in item_show_message rows, giving each row a
 * ShowMessagesViewHolder that holds a reference back to this adapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ShowMessagesItemView
import android.view.View

class ShowMessagesAdapter : SimpleListAdapter<ShowMessagesItemView>() {
    override val itemLayoutId: Int
        get() = R.layout.item_show_message

    override fun viewHolder(view: View): ItemClickViewHolder<*> = ShowMessagesViewHolder(this, view)
}
