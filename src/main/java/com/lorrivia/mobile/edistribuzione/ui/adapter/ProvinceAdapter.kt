package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View

import response.GetSiglaProvinciaResponse
import com.lorrivia.mobile.edistribuzione.R

/**
 * Every row uses item_simple_row and ProvinceHolder; the click handler goes to the base adapter.
 */
class ProvinceAdapter(onItemClick:((GetSiglaProvinciaResponse)->Unit)): SimpleListAdapter<GetSiglaProvinciaResponse>(onItemClick = onItemClick) {
    private val itemLayoutId: Int = R.layout.item_simple_row

    override fun getItemLayoutId(): Int = itemLayoutId

    override fun viewHolder(view: View): ItemClickViewHolder<GetSiglaProvinciaResponse> =
            ProvinceHolder(view)
}
