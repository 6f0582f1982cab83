/*
 * Lists POD supply rows from layout_pod_list_item through PodListViewHolder, which needs no
 * adapter reference; row taps go to the onItemClick passed to SimpleListAdapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODListItemView

class PodListAdapter(onItemClick: (PODListItemView) -> Unit) : SimpleListAdapter<PODListItemView>(onItemClick = onItemClick) {

    override fun viewHolder(view: View): ItemClickViewHolder<PODListItemView> = PodListViewHolder(view)

    override val itemLayoutId = R.layout.layout_pod_list_item

}
