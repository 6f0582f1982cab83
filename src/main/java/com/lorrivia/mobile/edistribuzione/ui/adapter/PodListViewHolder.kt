/*
 * Shows one supply point: a fixed tinted icon, an address built from street, house number and
 * city, and the POD code.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODListItemView
import androidx.core.content.ContextCompat

class PodListViewHolder(
    itemView: View
) : ItemClickViewHolder<PODListItemView>(itemView) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: PODListItemView) {
        // Missing address parts become empty strings. For example, street "Via Roma", a null
        // number and city "Milano" give "Via Roma , Milano".
        val street = model.pod.PED_Via_fornitura ?: ""
        val houseNumb = model.pod.civicoFornitura ?: ""
        val city = model.pod.PED_Citta_fornitura ?: ""

        // icon drawable and its tint colour resources
        itemView.findViewById<ImageView>(ViewIdentifiers.iv_icon).setImageResource(R.drawable.ic_pod_list_item)
        itemView.findViewById<ImageView>(ViewIdentifiers.iv_icon).setColorFilter(ContextCompat.getColor(itemView.context, R.color.trackpay_action_enabled))
        itemView.findViewById<TextView>(ViewIdentifiers.address).text = "$street $houseNumb, $city"
        // Unlike the address parts, PED_POD is inserted as it is, with no empty-string fallback.
        itemView.findViewById<TextView>(ViewIdentifiers.pod).text= "POD: ${model.pod.PED_POD}"

    }

}
