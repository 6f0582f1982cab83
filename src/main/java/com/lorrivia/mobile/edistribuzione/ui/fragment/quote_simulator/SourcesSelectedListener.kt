/*
 * Toggles the second page's source switch from the AdapterView selection and then re-runs the
 * fragment's mandatory-field check on every pick. Clearing the selection does nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.SwitchCompat
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class SourcesSelectedListener(private val fragment: QuoteSimulatorSecondPageFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // the source switch is only shown for the item at position 6
        if (position == 6) {
            // requireView throws if the fragment has no view at the time of the selection.
            fragment.requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_source).visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, also frees the switch's layout space; for example, picking
            // position 2 after 6 hides the switch again.
            fragment.requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_source).visibility = View.GONE
        }
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
        // nothingTodo
    }
}
