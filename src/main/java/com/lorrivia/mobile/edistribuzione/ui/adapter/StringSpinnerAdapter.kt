/*
 * Renders plain strings for a Spinner with the item_spinner_text layout, sharing one
 * createItemView path between the closed view and the drop-down. Rows are reused when one is
 * passed in. Entries starting with "Seleziona" get the hint colour and the rest get the action
 * colour, and drop-down rows hide the arrow.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import androidx.core.content.ContextCompat

class StringSpinnerAdapter(private val context: Context, list: MutableList<String> = mutableListOf()) : ArrayBaseAdapter(context, list) {

    override val layoutResourceId: Int
        get() = R.layout.item_spinner_text

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup?, showArrow: Boolean): View {
        var view: View? = convertView
        if (view == null)
            view = inflater.inflate(layoutResourceId, parent, false)
        // The check is a prefix test, so any entry beginning with "Seleziona" is styled as a
        // placeholder, not just one exact string.
        if ((getItem(position) as String).startsWith("Seleziona")) view!!.findViewById<TextView>(ViewIdentifiers.tv_title).setTextColor(ContextCompat.getColor(context, R.color.spinner_hint_color))
        else  view!!.findViewById<TextView>(ViewIdentifiers.tv_title).setTextColor(ContextCompat.getColor(context, R.color.trackpay_action_enabled))
        // Items must be strings; the cast fails for anything else.
        view.findViewById<TextView>(ViewIdentifiers.tv_title).text = getItem(position) as CharSequence
        if (!showArrow)
           view.findViewById<ImageView>(ViewIdentifiers.iv_arrow).visibility = View.INVISIBLE
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createItemView(position, convertView, parent, false)
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createItemView(position, convertView, parent, true)
    }
}
