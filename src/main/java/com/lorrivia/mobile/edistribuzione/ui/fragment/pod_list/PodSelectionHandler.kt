/*
 * Passes a tapped POD list item to the hosting activity; that activity must implement
 * PODSelectionListener, or the cast throws.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.model.PODListItemView

class PodSelectionHandler(
    private val fragment: PODListFragment
) : (PODListItemView) -> Unit {
    override fun invoke(podListItemView: PODListItemView) {
        val activity = fragment.requireActivity() as PODSelectionListener
        activity.onPODSelected(podListItemView)
    }
}
