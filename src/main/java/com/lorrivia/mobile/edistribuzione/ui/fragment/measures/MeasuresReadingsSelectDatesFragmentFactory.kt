/*
 * Builds a MeasuresReadingsSelectDatesFragment whose arguments hold the start date, the end date
 * and a metering point type, which may be null and is stored as given.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.measures

import android.os.Bundle

object MeasuresReadingsSelectDatesFragmentFactory {

    fun newInstance(startDate: String, endDate: String, meteringPointType: String?) =
        MeasuresReadingsSelectDatesFragment().apply {
            arguments = Bundle().apply {
               putString("arg_start_date", startDate)
                putString("arg_end_date", endDate)
                putString("arg_metering_point_type", meteringPointType)
            }
        }
}
