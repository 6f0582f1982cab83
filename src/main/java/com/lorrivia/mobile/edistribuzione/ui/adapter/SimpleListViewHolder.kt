/*
 * Binds one SimpleListItemView row made of an optional image, an optional title that can act as a
 * link, and an optional value. Each part is shown or collapsed per item. The title's colour,
 * enabled state and click handler follow linkedText, and link clicks are forwarded with the row
 * position to the callback of the owning SimpleRecyclerViewAdapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import androidx.core.content.ContextCompat

class SimpleListViewHolder(private val adapter: SimpleRecyclerViewAdapter, itemView: View) : ItemClickViewHolder<SimpleListItemView>(itemView) {
    // Colours the title had when the row was inflated.
    private val titleColors = itemView.findViewById<TextView>(ViewIdentifiers.title).textColors

    override fun bind(model: SimpleListItemView) {
        if (model.image != null){
            itemView.findViewById<ImageView>(ViewIdentifiers.image).setImageResource(model.image!!)
            itemView.findViewById<ImageView>(ViewIdentifiers.image).visibility = View.VISIBLE
        }else
            itemView.findViewById<ImageView>(ViewIdentifiers.image).visibility = View.GONE
        if (model.title != null)
            itemView.findViewById<TextView>(ViewIdentifiers.title).apply { visibility = View.VISIBLE }.setText(model.title)
        else
            itemView.findViewById<TextView>(
                    ViewIdentifiers.title
            ).visibility = View.GONE
        // Linked titles get the action colour and a click listener. Otherwise the colours captured
        // at inflation are restored and the title is disabled, so a reused row does not stay
        // styled as a link.
        if(model.linkedText){
            itemView.findViewById<TextView>(ViewIdentifiers.title)
                    .setOnClickListener {
                        // The callback is read at click time and must be non-null for linked rows,
                        // or the !! throws.
                        val textListener = adapter.callback
                        textListener!!.onTextClick(model, adapterPosition)
                    }
            itemView.findViewById<TextView>(ViewIdentifiers.title).setTextColor(ContextCompat.getColor(adapter.context, R.color.trackpay_action_enabled))
            itemView.findViewById<TextView>(ViewIdentifiers.title).isEnabled = true
        }else{
            itemView.findViewById<TextView>(ViewIdentifiers.title).setTextColor(titleColors)
            itemView.findViewById<TextView>(
                    ViewIdentifiers.title
            ).isEnabled = false
        }
        if (model.value != null)
            itemView.findViewById<TextView>(ViewIdentifiers.value).apply { visibility = View.VISIBLE }.setText(model.value)
        else
            itemView.findViewById<TextView>(
                    ViewIdentifiers.value
            ).visibility = View.GONE
    }
}
