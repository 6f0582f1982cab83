/*
 * Lists SimpleListItemView rows in item_simple_list, each bound by a SimpleListViewHolder that
 * reads this adapter's context for link colours and its callback for title clicks.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import android.content.Context
import android.view.View

/**
 * Adapter using [SimpleListItemView] data
 */
class SimpleRecyclerViewAdapter(
        internal val context: Context,
        val callback: SimpleListTextListener?
) : SimpleListAdapter<SimpleListItemView>() {

    override fun viewHolder(view: View): ItemClickViewHolder<*> = SimpleListViewHolder(this, view)

    override val itemLayoutId: Int
        get() = R.layout.item_simple_list
}
