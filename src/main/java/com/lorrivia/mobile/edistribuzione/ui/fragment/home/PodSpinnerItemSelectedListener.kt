/*
 * Spinner listener for HomeWelcomePODFragment: on a selection, and also when nothing is selected,
 * it stores the fragment's current selectedPOD code in SelectedPodHolder and asks the presenter
 * for that POD's supply.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.view.View
import android.widget.AdapterView

class PodSpinnerItemSelectedListener(private val fragment: HomeWelcomePODFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
        SelectedPodHolder.selectedPod = fragment.selectedPOD.PED_POD.toString()
        fragment.presenter.getSupplyByPOD(fragment.selectedPOD)
    }

    override fun onNothingSelected(parentView: AdapterView<*>) {
        SelectedPodHolder.selectedPod = fragment.selectedPOD.PED_POD.toString()
        fragment.presenter.getSupplyByPOD(fragment.selectedPOD)
    }
}
