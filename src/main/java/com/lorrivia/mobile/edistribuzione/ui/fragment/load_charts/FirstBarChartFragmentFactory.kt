/*
 * Builds a LoadChartsFirstBarChartFragment whose arguments hold the four string lists under fixed
 * keys that the fragment must read back unchanged.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.os.Bundle

object FirstBarChartFragmentFactory {

    fun newInstance(
        f1Array: ArrayList<String>,
        f2Array: ArrayList<String>,
        f3Array: ArrayList<String>,
        totalValueArray: ArrayList<String>,
    ): LoadChartsFirstBarChartFragment =
        LoadChartsFirstBarChartFragment().apply {
            // Set before the fragment is attached, so the lists stay available when the framework
            // recreates it.
            arguments = Bundle().apply {
                putStringArrayList("arg_f1_array", f1Array)
                putStringArrayList("arg_f2_array", f2Array)
                putStringArrayList("arg_f3_array", f3Array)
                putStringArrayList("arg_total_array", totalValueArray)
            }
        }
}
