package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View

import app.response.GetSiglaProvinciaResponse2 as GetSiglaProvinciaResponse
import com.lorrivia.mobile.edistribuzione.R

/**
 * Every row uses item_simple_row and ProvinceHolder; the click handler goes to the base adapter.
 */
class ProvinceAdapter(onItemClick:((GetSiglaProvinciaResponse)->Unit)): SimpleListAdapter<GetSiglaProvinciaResponse>(onItemClick = onItemClick) {
    override val itemLayoutId: Int = R.layout.item_simple_row


    override fun viewHolder(view: View): ItemClickViewHolder<GetSiglaProvinciaResponse> =
            ProvinceHolder(view)
}
