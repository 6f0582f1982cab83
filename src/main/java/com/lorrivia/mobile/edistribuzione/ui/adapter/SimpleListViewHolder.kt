package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import androidx.core.content.ContextCompat as ColorResources

/**
 * A null image, title or value hides its view. linkedText makes the title clickable through the
 * adapter callback.
 */
class SimpleListViewHolder(private val adapter: SimpleListAdapter2, itemView: View) : ItemClickViewHolder<SimpleListItemView>(itemView) {
    override fun bind(model: SimpleListItemView) {
        if (model.image != null){
            itemView.findViewById<ImageView>(ViewIdentifiers.image).setImageResource(model.image!!)
        }else
            itemView.findViewById<ImageView>(ViewIdentifiers.image).visibility = View.GONE
        if (model.title != null)
            itemView.findViewById<TextView>(ViewIdentifiers.title).setText(model.title)
        else
            itemView.findViewById<TextView>(
                    ViewIdentifiers.title
            ).visibility = View.GONE
        // Linked titles send clicks to adapter.callback, which must be non-null here or the !!
        // throws.
        if(model.linkedText){
            itemView.findViewById<TextView>(ViewIdentifiers.title)
                    .setOnClickListener {
                        val textListener = adapter.callback
                        // adapterPosition is read when clicked, so it is the row's current
                        // position.
                        textListener!!.onTextClick(model, adapterPosition)
                    }
            itemView.findViewById<TextView>(ViewIdentifiers.title).setTextColor(ColorResources.getColor(adapter.context, 2131099706))
        }else{
            itemView.findViewById<TextView>(
                    ViewIdentifiers.title
            ).isEnabled = false
        }
        if (model.value != null)
            itemView.findViewById<TextView>(ViewIdentifiers.value).setText(model.value)
        else
            itemView.findViewById<TextView>(
                    ViewIdentifiers.value
            ).visibility = View.GONE
    }
}
