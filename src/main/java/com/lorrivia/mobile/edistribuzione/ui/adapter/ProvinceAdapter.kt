/*
 * Lists province responses as simple single-line rows, forwarding row taps to the given callback
 * through SimpleListAdapter and binding each row with ProvinceHolder.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View

import app.response.GetSiglaProvinciaSigleResponse
import com.lorrivia.mobile.edistribuzione.R

class ProvinceAdapter(onItemClick:((GetSiglaProvinciaSigleResponse)->Unit)): SimpleListAdapter<GetSiglaProvinciaSigleResponse>(onItemClick = onItemClick) {
    override val itemLayoutId: Int = R.layout.item_simple_row


    override fun viewHolder(view: View): ItemClickViewHolder<GetSiglaProvinciaSigleResponse> =
            ProvinceHolder(view)
}
