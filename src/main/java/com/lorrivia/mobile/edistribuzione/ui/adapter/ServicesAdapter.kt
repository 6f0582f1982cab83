/*
 * Lists services in item_service rows; each ServicesViewHolder reads showIcons and showSPIDIcon at
 * bind time to decide which icons appear.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView

class ServicesAdapter(
    val showIcons: Boolean = true,
    val showSPIDIcon: Boolean = false,
    onItemClick: (ServicesListItemView) -> Unit
) : SimpleListAdapter<ServicesListItemView>(onItemClick = onItemClick) {

    override val itemLayoutId = R.layout.item_service
    override fun viewHolder(view: View): ItemClickViewHolder<ServicesListItemView> = ServicesViewHolder(this, view)
}
