/*
 * Shows POD entries in a spinner using localized labels. Each closed row puts the pod in its title
 * and the matricola in its subtitle, with no icon. Dropdown rows come from the base adapter with
 * the arrow removed.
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
import com.lorrivia.mobile.edistribuzione.model.ProdottaPodSpinnerItemView

class ProdottaPodSpinnerAdapter(context: Context, items: List<ProdottaPodSpinnerItemView>) : ArrayBaseAdapter(context, items) {
    override val layoutResourceId: Int
        get() = R.layout.item_list_pod

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflating with parent and false takes layout params from the parent without attaching
        // the row. convertView is ignored, so every call builds a new view.
        val view: View = inflater.inflate(layoutResourceId, parent, false)
        val item = getItem(position) as ProdottaPodSpinnerItemView
        view.findViewById<TextView>(tv_title).text = view.context.getString(R.string.prodotta_pod_pod_label, item.pod)
        view.findViewById<TextView>(tv_subtitle).text = view.context.getString(R.string.prodotta_pod_meter_label, item.matricola)
        view.findViewById<ImageView>(iv_icon).visibility = View.GONE
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The base class builds the row; only iv_arrow is hidden on top of it.
        val view = super.getDropDownView(position, convertView, parent)
        (view.findViewById<ImageView>(iv_arrow)).visibility = View.GONE
        return view
    }
}
