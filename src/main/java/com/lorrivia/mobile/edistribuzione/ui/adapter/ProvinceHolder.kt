/*
 * Shows a province response as one row by putting its provincia value into the tv_title text view;
 * nothing else is bound.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.TextView

import app.response.GetSiglaProvinciaSigleResponse
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class ProvinceHolder(itemView: View) : ItemClickViewHolder<GetSiglaProvinciaSigleResponse>(itemView) {

    override fun bind(model: GetSiglaProvinciaSigleResponse) {
        itemView.findViewById<TextView>(ViewIdentifiers.tv_title).text = model.provincia
    }
}
