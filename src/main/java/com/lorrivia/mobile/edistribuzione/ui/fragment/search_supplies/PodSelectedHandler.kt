/*
 * Responds to a pod list item being picked by hiding the keyboard, then passing the item and the
 * fragment's SERVICE argument to the hosting activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import com.lorrivia.mobile.edistribuzione.model.SearchSuppliesPodListItemView
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils

class PodSelectedHandler(private val fragment: SearchSuppliesPodListFragment) : (SearchSuppliesPodListItemView) -> Unit {

    override fun invoke(it: SearchSuppliesPodListItemView) {
        KeyboardUtils.hideKeyboard(fragment)

        val activity = fragment.requireActivity() as SearchSuppliesActivity
        // The cast above and this call throw if the host is not a SearchSuppliesActivity or
        // SERVICE is absent.
        val service = fragment.requireArguments().getString("SERVICE")!!
        activity.onPodSelected(it, service)
    }
}
