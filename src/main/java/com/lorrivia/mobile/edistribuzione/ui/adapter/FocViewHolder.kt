/*
 * Shows one FocListItemView as a title and value pair in its row.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.FocListItemView

class FocViewHolder(
    private val adapter: FocAdapter,
    itemView: View
) : ItemClickViewHolder<FocListItemView>(itemView) {
    /**
     * Both texts are overwritten on every bind, so a recycled row never keeps the previous item's
     * title or value.
     */
    override fun bind(model: FocListItemView) {
        itemView.findViewById<TextView>(R.id.title).text = model.title
        itemView.findViewById<TextView>(R.id.value).text = model.value
    }
}
