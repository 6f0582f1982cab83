/*
 * Shows province names in a plain spinner choice layout. Both the closed view and the dropdown
 * rows put the provincia text into the title, and only dropdown rows hide the arrow.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.iv_arrow
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title
import com.lorrivia.mobile.edistribuzione.model.Provincia

class ProvinciaSimpleSpinnerAdapter(context: Context, list: MutableList<Provincia> = ArrayList()) : ArrayBaseAdapter(context, list) {
    override val layoutResourceId: Int
        get() = R.layout.item_simple_spinner_choice

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        // The passed convertView is overwritten right away, so each call inflates a fresh row with
        // no parent.
        convertView = inflater.inflate(layoutResourceId, null)
        val serviceElem = getItem(position) as Provincia
        (convertView!!.findViewById<View>(tv_title) as TextView).text = serviceElem.provincia
        return convertView
    }

    /**
     * Same as getView except for the hidden arrow.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        convertView = inflater.inflate(layoutResourceId, null)
        val serviceElem = getItem(position) as Provincia
        (convertView!!.findViewById<View>(tv_title) as TextView).text = serviceElem.provincia

        // Only dropdown rows hide the arrow; the closed view keeps the layout's own arrow state.
        val ivArrow = convertView.findViewById<View>(iv_arrow) as ImageView
        ivArrow.visibility = View.GONE

        return convertView
    }


}
