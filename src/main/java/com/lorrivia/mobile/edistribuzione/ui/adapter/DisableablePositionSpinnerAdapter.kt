/*
 * Renders string items for a Spinner whose selected view, at one chosen position, becomes an
 * editable field instead of a label. setDisableViewAtPosition stores that position. getView then
 * shows et_title filled with the item there and tv_title elsewhere, while getDropDownView always
 * shows a plain label with no arrow. Both methods inflate a new row on each call rather than
 * reusing convertView.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class DisableablePositionSpinnerAdapter(context: Context, list: MutableList<String> = mutableListOf()) : ArrayBaseAdapter(context, list) {

    /**
     * -1 matches no position, so until it is set every row shows a label.
     */
    private var disablePosition = -1

    override val layoutResourceId: Int
        get() = R.layout.item_spinner_dropdown

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        convertView = inflater.inflate(layoutResourceId, null)
        val item = getItem(position) as String
        convertView.findViewById<TextView>(ViewIdentifiers.tv_title).text = item
        convertView.findViewById<ImageView>(ViewIdentifiers.iv_arrow).visibility = View.GONE
        return convertView
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        convertView = inflater.inflate(layoutResourceId, null)
        val item = getItem(position) as String
        if (disablePosition == position) {
            convertView.findViewById<TextView>(ViewIdentifiers.tv_title).visibility = View.GONE
            convertView.findViewById<EditText>(ViewIdentifiers.et_title).visibility = View.VISIBLE
            convertView.findViewById<EditText>(ViewIdentifiers.et_title).setText(item)
        } else {
            convertView.findViewById<TextView>(ViewIdentifiers.tv_title).visibility = View.VISIBLE
            convertView.findViewById<EditText>(ViewIdentifiers.et_title).visibility = View.GONE
            convertView.findViewById<TextView>(ViewIdentifiers.tv_title).text = item
        }
        // With only one item there is nothing else to pick, so the arrow is hidden but keeps its
        // space; for example, count 1 gives INVISIBLE and count 3 gives VISIBLE.
        convertView.findViewById<ImageView>(ViewIdentifiers.iv_arrow).visibility = if (count == 1) View.INVISIBLE else View.VISIBLE
        return convertView
    }

    /**
     * Takes effect on the next getView call; no redraw is requested here.
     */
    fun setDisableViewAtPosition(position: Int) {
        disablePosition = position
    }
}
