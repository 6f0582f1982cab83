/*
 * Creates a LoadChartsSendCsvFragment with an empty but non-null arguments bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.os.Bundle

object SendCsvFragmentFactory {

    fun newInstance(): LoadChartsSendCsvFragment =
        LoadChartsSendCsvFragment().apply {
            arguments = Bundle()
        }
}
