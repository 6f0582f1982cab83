/*
 * Feeds Toponim values into a spinner and uses the same row layout for both the closed spinner and
 * its dropdown list.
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
import com.lorrivia.mobile.edistribuzione.model.Toponim

/**
 * The list defaults to empty and is passed to ArrayBaseAdapter together with the context.
 */
class ToponimSpinnerAdapter(
    context: Context,
    list: MutableList<Toponim>  = mutableListOf()
) : ArrayBaseAdapter(context, list) {

    // spinner row layout resource
    override val layoutResourceId: Int = R.layout.item_spinner_dropdown


    @SuppressLint("ViewHolder")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new row is inflated on every call instead of reusing convertView, which is what the
        // ViewHolder lint suppression covers.
        val view = inflater.inflate(layoutResourceId, null)
        // getItem's result is cast to Toponim, so the list must hold only Toponim entries.
        val item = getItem(position) as Toponim
        view.findViewById<TextView>(ViewIdentifiers.tv_title).text = item.value
        return view
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = inflater.inflate(layoutResourceId, null)
        val item = getItem(position) as Toponim
        view.findViewById<TextView>(ViewIdentifiers.tv_title).text = item.value
        // Dropdown rows differ from the closed view only in that the arrow icon is hidden.
        view.findViewById<ImageView>(ViewIdentifiers.iv_arrow).visibility = View.GONE
        return view
    }

}
