/*
 * Renders toponyms for a spinner. The closed field and the open list both go through
 * createItemView, and differ only in whether the arrow icon is left visible. Rows reuse
 * convertView when one is given and are otherwise inflated from element_title_list. The
 * placeholder entry is drawn in the hint colour, and every other entry gets its layout colour
 * back.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Toponym

/**
 * Adapter showing the list of toponyms in a dropdown
 */
class ToponymAdapter(private val context: Context, list: MutableList<Toponym> = mutableListOf()) :
    ArrayBaseAdapter(context, list) {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent, showArrow = true)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent, showArrow = false)
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup, showArrow: Boolean): View {
        val view = convertView ?: inflater.inflate(this.layoutResourceId, parent, false)
        // The item is cast to Toponym, so the list given to ArrayBaseAdapter must hold only
        // Toponym entries or this throws ClassCastException.
        val results : Toponym = this.getItem(position) as Toponym

        // the placeholder entry gets its own text colour; other entries get the layout's colour back
        val title = view.findViewById<TextView>(R.id.tv_title)
        // The first bind of a view stores the layout's own ColorStateList in its tag. Later binds
        // of the same reused view can then restore that colour after the placeholder colour was
        // applied to it.
        if (title.tag == null) title.tag = title.textColors
        // The match is exact and case-sensitive on streetPrefix; any other text, null included,
        // takes the else branch.
        if(results.streetPrefix.equals("Seleziona il toponimo")) {
            view.findViewById<TextView>(R.id.tv_title)
                .setTextColor(ContextCompat.getColor(context, R.color.spinner_hint_color))
        } else {
            (title.tag as? ColorStateList)?.let { title.setTextColor(it) }
        }

        view.findViewById<TextView>(R.id.tv_title).text = results.streetPrefix

        // The arrow is only ever hidden here and never made visible, so when showArrow is true the
        // view keeps whatever visibility it already has.
        if (!showArrow) {
            view.findViewById<ImageView>(R.id.iv_arrow).visibility = View.INVISIBLE
        }

        return view
    }

    override val layoutResourceId: Int = R.layout.element_title_list

}
