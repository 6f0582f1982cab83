/*
 * Creates a FullReportInterruptionFragment whose arguments Bundle carries the multisite flag under
 * "MULTISITE" and the chosen POD under "KEY_SELECTED_POD".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle

object FullReportInterruptionFactory {

    fun newInstance(multisite: Boolean, selectedPod: String?): FullReportInterruptionFragment
    {
        val fullReportInterruptionFragment= FullReportInterruptionFragment()
        val bundle = Bundle()
        bundle.putBoolean("MULTISITE", multisite)
        // selectedPod may be null, in which case the key holds null and a reader gets null back.
        bundle.putString("KEY_SELECTED_POD", selectedPod)
        fullReportInterruptionFragment.arguments = bundle
        return fullReportInterruptionFragment
    }
}
