package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity

/**
 * Listener for the POD selector in the HomePage: stores the selected POD and reloads its supplies.
 */
class PodSpinnerListener(private val fragment: HomeWelcomePODMultisiteFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parentView: AdapterView<*>,
        selectedItemView: View?,
        i: Int,
        l: Long
    ) {
        // The holder is updated before the fetch starts. The spinner position is ignored; the POD
        // always comes from the fragment. The cast fails unless the activity is HomeActivity.
        SelectedPodHolder.selectedPod = fragment.selectedPOD.PED_POD.toString()
        fragment.presenter.executeGetSupplies(
            (fragment.requireActivity() as HomeActivity).getUser(),
            fragment.selectedPOD
        )
    }

    override fun onNothingSelected(parentView: AdapterView<*>) {
        // Same reload as a selection, using the fragment's current POD.
        SelectedPodHolder.selectedPod = fragment.selectedPOD.PED_POD.toString()
        fragment.presenter.executeGetSupplies(
            (fragment.requireActivity() as HomeActivity).getUser(),
            fragment.selectedPOD
        )
    }
}
