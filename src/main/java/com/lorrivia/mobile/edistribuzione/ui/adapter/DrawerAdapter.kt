/*
 * Lists drawer entries through DrawerItemViewHolder and passes row taps to onItemClick. It also
 * keeps the screen that is currently open, so holders can underline the matching entry.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView

class DrawerAdapter(onItemClick: (DrawerMainListItemView) -> Unit) : SimpleListAdapter<DrawerMainListItemView>(onItemClick = onItemClick) {
    /**
     * Stays null until setActivityOpen is called; while it is null, holders underline nothing.
     */
    var activity: FragmentActivity?=null

    fun setActivityOpen(activity: FragmentActivity?) {
        this.activity = activity
    }

    override val itemLayoutId = R.layout.layout_drawer_item

    override fun viewHolder(view: View): ItemClickViewHolder<DrawerMainListItemView> = DrawerItemViewHolder(this, view)

}
