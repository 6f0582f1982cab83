/*
 * Creates a LoadChartsEnergyFragment holding the graph name under "first_graph", the key
 * EnergySpinnerItemListener reads on first selection.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.os.Bundle

object LoadChartsEnergyFragmentFactory {

    fun newInstance(firstGraph: String): LoadChartsEnergyFragment =
        LoadChartsEnergyFragment().apply {
            arguments = Bundle().apply {
                putString("first_graph", firstGraph)
            }
        }
}
