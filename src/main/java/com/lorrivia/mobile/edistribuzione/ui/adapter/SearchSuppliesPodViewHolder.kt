/*
 * Fills a supply search row with its address and its POD code, shown after a "POD: " prefix.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SearchSuppliesPodListItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class SearchSuppliesPodViewHolder(
    itemView: View
) : ItemClickViewHolder<SearchSuppliesPodListItemView>(itemView) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: SearchSuppliesPodListItemView) {
        itemView.findViewById<TextView>(R.id.address).text = model.address
        // A null PED_POD is replaced by an empty string, so the helper always receives a non-null
        // value to place after the "POD: " prefix.
        DemolitionGripHelpers.setTextFromBuilder(
            StringBuilder().append("POD: "),
            model.pod.PED_POD ?: "",
            itemView.findViewById<TextView>(R.id.pod))
    }
}
