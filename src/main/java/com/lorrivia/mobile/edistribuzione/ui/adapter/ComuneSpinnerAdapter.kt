/*
 * Renders Municipality items for a Spinner, using the item_spinner_text layout for both the closed
 * spinner and its drop-down list. getView and getDropDownView both go through createItemView. It
 * reuses the passed row when there is one, colours the placeholder entry with the hint colour and
 * every other entry with the action colour, and hides the arrow only in drop-down rows.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import androidx.core.content.ContextCompat

class ComuneSpinnerAdapter(private val context: Context, list: MutableList<Municipality> = mutableListOf()) : ArrayBaseAdapter(context, list) {

    override val layoutResourceId: Int
        get() = R.layout.item_spinner_text

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup?, showArrow: Boolean): View {
        var view: View? = convertView
        if (view == null)
            view = inflater.inflate(layoutResourceId, parent, false)
        // Items must be Municipality instances; the cast throws otherwise.
        val item = getItem(position) as Municipality
        // Any item whose comune equals "Seleziona comune" gets the hint colour, wherever it sits
        // in the list.
        if (item.comune == "Seleziona comune") view!!.findViewById<TextView>(ViewIdentifiers.tv_title).setTextColor(ContextCompat.getColor(context, R.color.spinner_hint_color))
        else  view!!.findViewById<TextView>(ViewIdentifiers.tv_title).setTextColor(ContextCompat.getColor(context, R.color.trackpay_action_enabled))
        view.findViewById<TextView>(ViewIdentifiers.tv_title).text = item.comune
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
