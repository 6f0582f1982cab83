/*
 * Forwards spinner selections to the fragment's itemSelectListener as a pod string. The fragment's
 * shared spinnerInitialized flag decides whether an event is only recorded or actually forwarded.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.ProdottaPodSpinnerItemView

class PodSpinnerItemSelectedListener(private val readingsInfoFragment: ReadingsInfoFragment): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // The first selection event only marks the spinner as initialized
        if (! readingsInfoFragment.spinnerInitialized) {
            readingsInfoFragment.spinnerInitialized = true
        } else {
            var pod: String = ""
            (adapterView?.getItemAtPosition(position) as ProdottaPodSpinnerItemView).pod?.let {
                pod = it
            }
            // A null pod leaves pod as "", so both null and empty pods are dropped without
            // notifying the listener.
            if(pod != "") {
                // With no listener set, the selection is silently ignored.
                readingsInfoFragment.itemSelectListener?.onProdottaPodSelected(pod)
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }
}
