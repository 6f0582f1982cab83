/*
 * Maps a spinner position to a band code and passes it to the fragment's energySelectListener.
 * Only on the first selection after the fragment is created does it also pass the "first_graph"
 * argument, and it clears the flag.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.view.View
import android.widget.AdapterView

class EnergySpinnerItemListener(private val fragment: LoadChartsEnergyFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parentView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        var f = ""
        var fascia = ""
        if (fragment.firstInstanceFragment) {
            val arguments = fragment.requireArguments()
            f = arguments.getString("first_graph").orEmpty()
            fragment.firstInstanceFragment = false
        }

        // Positions 0 to 5 map to A1, A2 and R1 to R4; any other position sends an empty code.
        fascia = when (position) {
            0 -> "A1"
            1 -> "A2"
            2 -> "R1"
            3 -> "R2"
            4 -> "R3"
            5 -> "R4"
            else -> ""
        }

        fragment.energySelectListener?.onEnergySelected(fascia, f)
    }

    override fun onNothingSelected(parentView: AdapterView<*>) {
        // DO NOTHING
    }
}
