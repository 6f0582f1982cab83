/*
 * Reacts to selections on a spinner of a DemolitionGripFirstPageFragment by updating that
 * fragment's request and its modified flag.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.view.View
import android.widget.AdapterView

class DemolitionDueToSpinnerListener(private val fragment: DemolitionGripFirstPageFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // While dueToDemolition holds a value, a selection only clears it. Nothing here sets it
        // again, so every later selection marks the fragment's fields as modified.
        if (fragment.demolitionGripRequest.dueToDemolition == null) {
            fragment.areFieldsModified = true
        } else {
            fragment.demolitionGripRequest.dueToDemolition = null
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // do nothing
    }
}
