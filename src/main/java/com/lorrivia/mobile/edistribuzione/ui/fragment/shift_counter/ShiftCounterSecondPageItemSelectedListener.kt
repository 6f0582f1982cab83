/*
 * Forwards every spinner selection on the second page to the fragment's mandatory-field check,
 * whatever the position; clearing the selection does nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.view.View
import android.widget.AdapterView

class ShiftCounterSecondPageItemSelectedListener(
    private val fragment: ShiftCounterSecondPageFragment
): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
