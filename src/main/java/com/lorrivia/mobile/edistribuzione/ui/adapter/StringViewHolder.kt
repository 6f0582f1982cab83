/*
 * Binds a row by putting its string into tv_title, leaving all other views and state untouched.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class StringViewHolder(itemView: View) : ItemClickViewHolder<String>(itemView) {
    override fun bind(model: String) {
        itemView.findViewById<TextView>(ViewIdentifiers.tv_title).text = model
    }
}
