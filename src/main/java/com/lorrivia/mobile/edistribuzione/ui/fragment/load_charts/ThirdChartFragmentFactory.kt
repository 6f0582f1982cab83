/*
 * Creates a LoadChartsThirdChartFragment whose arguments hold the hour labels under
 * "arg_hours_array".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.os.Bundle

object ThirdChartFragmentFactory {

    fun newInstance(hoursArray: ArrayList<String>): LoadChartsThirdChartFragment =
        LoadChartsThirdChartFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("arg_hours_array", hoursArray)
            }
        }
}
