/*
 * Builds a MeasuresLoadChartsSelectDatesFragment and stores the given start and end date strings
 * in its arguments Bundle under fixed keys.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.measures

import android.os.Bundle

object MeasuresLoadChartsSelectDatesFragmentFactory {

    fun newInstance(startDate: String, endDate: String) =
        MeasuresLoadChartsSelectDatesFragment().apply {
            arguments = Bundle().apply {
               putString("arg_start_date", startDate)
                putString("arg_end_date", endDate)
            }
        }
}
