/*
 * Sends every selection in a spinner to the fragment's mandatory-field check, whatever row was
 * picked.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.view.View
import android.widget.AdapterView

class MandatorySpinnerListener(private val fragment: ShiftCounterSecondPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }

    /**
     * Clearing the selection runs no check.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
