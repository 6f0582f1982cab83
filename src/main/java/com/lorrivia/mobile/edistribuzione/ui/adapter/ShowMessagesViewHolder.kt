/*
 * Binds one message row, showing the title only when it has text and always setting the message
 * body.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ShowMessagesItemView

class ShowMessagesViewHolder(private val adapter: ShowMessagesAdapter, itemView: View) : ItemClickViewHolder<ShowMessagesItemView>(itemView) {
    @SuppressLint("SetTextI18n")
    override fun bind(model: ShowMessagesItemView) {
        // An empty title collapses its view; both branches set visibility so a reused row does not
        // keep the previous item's state.
        if(model.title.isEmpty())
            itemView.findViewById<TextView>(ViewIdentifiers.title).visibility = View.GONE
        else{
            itemView.findViewById<TextView>(ViewIdentifiers.title).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIdentifiers.title).text = model.title
        }
        itemView.findViewById<TextView>(ViewIdentifiers.message).text = model.message
    }
}
