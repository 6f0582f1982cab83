/*
 * Fills a province spinner, with both the closed view and the dropdown rows built by
 * createItemView, which reuses a recycled row when one is given. The placeholder entry is drawn in
 * a lighter color than real provinces. Dropdown rows hide the arrow.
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
import androidx.core.content.ContextCompat

/*
* Adapter utilizzato per popolare la lista delle provincie nello spinner
*/
class ProvinciaSpinnerAdapter(private val context: Context, list: MutableList<Provincia> = ArrayList()) : ArrayBaseAdapter(context, list) {
    override val layoutResourceId: Int
        get() = R.layout.item_list_spinner_basic_attacco

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createItemView(position, convertView, parent, false)
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createItemView(position, convertView, parent, true)
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup?, iconVisible: Boolean): View {
        // Because convertView is reused, every property set below must be set in all cases, which
        // is why the text color is written in both branches.
        val convertView: View = convertView ?: inflater.inflate(layoutResourceId, parent, false)

        val localizzazioneItem = getItem(position) as Provincia
        // Detects the placeholder by exact text, so any change to its wording turns it into a
        // normally colored entry.
        if (localizzazioneItem.provincia == "Seleziona Provincia") {
            convertView.findViewById<TextView>(tv_title).setTextColor(ContextCompat.getColor(context, R.color.subtitle_color_20))
        } else {
            convertView.findViewById<TextView>(tv_title).setTextColor(ContextCompat.getColor(context, R.color.subtitle_color))
        }

        convertView.findViewById<TextView>(tv_title).text = localizzazioneItem.provincia

        // The arrow is only ever hidden here and never made visible again, so closed views keep
        // the layout's own visibility.
        if (!iconVisible) {
            convertView.findViewById<ImageView>(iv_arrow).visibility = View.INVISIBLE
        }

        return convertView
    }

}
