/*
 * Creates a LightReportInterruptionFragment with an empty arguments Bundle, so its arguments are
 * non-null even though no values are passed.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object LightReportInterruptionFactory {

    fun newInstance(): LightReportInterruptionFragment {
        val lightReportInterruptionFragment= LightReportInterruptionFragment()
        val bundle = Bundle()
        lightReportInterruptionFragment.arguments = bundle
        return lightReportInterruptionFragment
    }
}
