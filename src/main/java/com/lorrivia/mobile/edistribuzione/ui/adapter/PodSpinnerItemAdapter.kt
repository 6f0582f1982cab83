/*
 * Supplies POD rows for a spinner, inflating item_list_pod anew on every call for both the closed
 * view and the dropdown rows. Each row shows the name, an optional "POD:" subtitle and a tinted
 * icon. The two views differ in when the subtitle is hidden and in how the arrow is shown.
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
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.iv_icon
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_subtitle
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import androidx.core.content.ContextCompat

class PodSpinnerItemAdapter(
    context: Context,
    list: MutableList<PODSpinnerItemView> = java.util.ArrayList()) : ArrayBaseAdapter(context, list) {

    override val layoutResourceId: Int
        get() = R.layout.item_list_pod

    @SuppressLint("SetTextI18n")
    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup?): View {
        val convertView: View = inflater.inflate(layoutResourceId, null)
        val serviceElem = getItem(position) as PODSpinnerItemView

        convertView.findViewById<TextView>(tv_title).text = serviceElem.name
        // An empty pod skips the subtitle, leaving the layout's own text in place.
        if (serviceElem.pod != "")
            convertView.findViewById<TextView>(tv_subtitle).text = "POD: ${serviceElem.pod}"

        // A failure while setting or tinting the icon is printed and swallowed, so the row is
        // still returned without it.
        try {
            convertView.findViewById<ImageView>(iv_icon).setImageResource(serviceElem.iconResId)
            convertView.findViewById<ImageView>(iv_icon).setColorFilter(ContextCompat.getColor(convertView.context, R.color.subtitle_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Dropdown rows never show the arrow.
        val ivArrow = convertView.findViewById<ImageView>(iv_arrow)
        ivArrow.visibility = View.GONE

        return convertView
    }

    @SuppressLint("SetTextI18n", "ViewHolder")
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val convertView: View = inflater.inflate(layoutResourceId, null)
        val serviceElem = getItem(position) as PODSpinnerItemView

        convertView.findViewById<TextView>(tv_title).text = serviceElem.name
        if (serviceElem.pod != "")
            // The subtitle is hidden only when checkboxPODScambio is exactly false and
            // PODProduzione is exactly true. A null in either counts as no match, so the "POD:"
            // text is shown.
            if ((serviceElem.item.checkboxPODScambio == false) && (serviceElem.item.PODProduzione == true)) {
                convertView.findViewById<TextView>(tv_subtitle).visibility = View.GONE
            } else {
                convertView.findViewById<TextView>(tv_subtitle).text = "POD: ${serviceElem.pod}"
            }

        // With a single entry, count is 1 and the arrow becomes INVISIBLE, keeping its space; with
        // two or more entries it is VISIBLE.
        if (count == 1) {
            convertView.findViewById<ImageView>(iv_arrow).visibility = View.INVISIBLE
        } else {
            convertView.findViewById<ImageView>(iv_arrow).visibility = View.VISIBLE
        }

        try {
            convertView.findViewById<ImageView>(iv_icon).setImageResource(serviceElem.iconResId)
            convertView.findViewById<ImageView>(iv_icon).setColorFilter(ContextCompat.getColor(convertView.context, R.color.subtitle_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertView

    }


}
