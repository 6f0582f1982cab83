/*
 * Binds a service row's title, its optional icon and its optional SPID badge according to the
 * adapter's flags.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model.AccessLevel
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView

class ServicesViewHolder(
    private val adapter: ServicesAdapter,
    itemView: View
) : ItemClickViewHolder<ServicesListItemView>(itemView) {

    override fun bind(model: ServicesListItemView) {
        itemView.findViewById<TextView>(R.id.tv_title).text = model.name
        // The icon shows only when the adapter allows icons and the model has a resource id; in
        // every other case it is set to GONE, so a recycled row cannot keep an old icon.
        if(adapter.showIcons && model.iconResId != null) {
            itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(model.iconResId)
            itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
        }
        else {
            itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
        }

        // With showSPIDIcon off, the badge visibility is not changed here.
        if(adapter.showSPIDIcon) {
            if(model.accessLevel == AccessLevel.SPID || model.accessLevel == AccessLevel.SPID_FULL) {
                itemView.findViewById<ImageView>(R.id.iv_spid_icon).visibility = View.VISIBLE
            }
            else {
                itemView.findViewById<ImageView>(R.id.iv_spid_icon).visibility = View.GONE
            }
        }
    }
}
