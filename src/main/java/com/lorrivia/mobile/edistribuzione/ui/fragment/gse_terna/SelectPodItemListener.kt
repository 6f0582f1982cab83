package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.view.View
import android.widget.AdapterView

/**
 * This class ensures communication between the activity and this fragment
 * and also detects when user changes POD
 *
 * @constructor
 *
 * @param fragment
 */
class SelectPodItemListener(private val fragment: GSETernaSelectPodFragment) : AdapterView.OnItemSelectedListener {
    /**
     * This function is triggered when a POD has been selected.
     * The communication between fragment associated to this class
     * and the activity is handled here.
     *
     * @param adapterView
     * @param view
     * @param position
     * @param id
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Sends the fragment's stored selectedPOD rather than the item at position, so that field
        // must be updated before this fires. Nothing is sent without a listener.
        fragment.itemSelectListener?.getSupplyByPod((fragment.getSelectedPOD()))
    }

    /**
     * This function is triggered when no POD has been selected.
     * The communication between fragment associated to this class
     * and the activity is handled here.
     * @param adapterView
     */
    override fun onNothingSelected(adapterView: AdapterView<*>) {
        // Losing the selection still requests the last stored POD.
        fragment.itemSelectListener?.getSupplyByPod((fragment.getSelectedPOD()))
    }
}
