/*
 * Creates a LoadChartsSecondBarChartFragment holding the day labels, the three band values and an
 * all-zero flag under fixed argument keys.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.os.Bundle

object SecondBarChartFragmentFactory {

    fun newInstance(
        daysArray: ArrayList<String>,
        f1Value: String?,
        f2Value: String?,
        f3Value: String?,
        allZeroValue: Boolean,
    ): LoadChartsSecondBarChartFragment =
        LoadChartsSecondBarChartFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("arg_days_array", daysArray)
                // Band values may be null and are stored as null, so the reading fragment must
                // handle them.
                putString("arg_f1_value", f1Value)
                putString("arg_f2_value", f2Value)
                putString("arg_f3_value", f3Value)
                putBoolean("arg_all_zero_value", allZeroValue)
            }
        }
}
