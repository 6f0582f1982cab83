/*
 * Lists POD search results in item_search_supplies_pod rows; unlike the listener-based adapters,
 * it hands its initial list and item click function straight to the base adapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import com.lorrivia.mobile.edistribuzione.model.SearchSuppliesPodListItemView

class SearchSuppliesPodAdapter(
    searchSuppliesPodList: ArrayList<SearchSuppliesPodListItemView> = arrayListOf(),
    onItemClick: (SearchSuppliesPodListItemView) -> Unit

) : SimpleListAdapter<SearchSuppliesPodListItemView>(searchSuppliesPodList, onItemClick) {

    override val itemLayoutId = R.layout.item_search_supplies_pod
    override fun viewHolder(view: View): ItemClickViewHolder<SearchSuppliesPodListItemView> = SearchSuppliesPodViewHolder(view)
}
