/*
 * Lists profile entries and builds ProfileItemViewHolder rows, passing itself so each row can
 * reach the activity held here.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ProfileItemView

class ProfileListAdapter(onItemClick: (item: ProfileItemView) -> Unit)
    : SimpleListAdapter<ProfileItemView>(onItemClick = onItemClick) {
    /**
     * Stays null until setActivityOpen is called; holders read it with !! when no left drawer is
     * present.
     */
    var activity: FragmentActivity? = null
    override val itemLayoutId = R.layout.item_list_profile_simple
    fun setActivityOpen(activity1: FragmentActivity?) {
        activity = activity1
    }

    override fun viewHolder(view: View): ItemClickViewHolder<*> {
        return ProfileItemViewHolder(this, view)
    }
}
