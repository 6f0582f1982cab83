/*
 * Re-runs the second page's mandatory-field check each time an item is chosen in the AdapterView
 * it is attached to. Clearing the selection leaves that state unchanged.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.view.View
import android.widget.AdapterView

class RegimeTypeSelectedListener(private val fragment: QuoteSimulatorSecondPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
        //nothingTodo
    }
}
