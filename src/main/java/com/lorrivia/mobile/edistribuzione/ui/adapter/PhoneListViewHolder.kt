/*
 * Binds one phone row: the number goes into the title, and the selected flag goes into the
 * checkbox found under the iv_icon id.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.iv_icon
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title
import com.lorrivia.mobile.edistribuzione.model.PhoneListItemView

class PhoneListViewHolder(itemView: View) : ItemClickViewHolder<Any?>(itemView) {
    fun bind(model: PhoneListItemView) {
        itemView.findViewById<TextView>(tv_title).text = model.number
        itemView.findViewById<CheckBox>(iv_icon).isChecked = model.selected
    }

    /**
     * Entry point used through the generic holder type; any model that is not a PhoneListItemView
     * makes the cast throw.
     */
    override fun bind(model: Any?) {
        bind(model as PhoneListItemView)
    }
}
