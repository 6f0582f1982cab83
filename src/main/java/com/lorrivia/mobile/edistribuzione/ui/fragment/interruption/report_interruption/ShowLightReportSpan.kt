/*
 * A clickable text span that switches the host activity from the full report to the light report
 * and marks that the switch came from the full report.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.text.style.ClickableSpan
import android.view.View
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView

class ShowLightReportSpan(private val fragment: FullReportInterruptionFragment) : ClickableSpan() {

    /**
     * The flag is set before the screen switch, so it is already in place when
     * showLightReportInterruption runs.
     */
    override fun onClick(widget: View) {
        (fragment.requireActivity() as OutageReportView).setFromFull(true)
        (fragment.requireActivity() as OutageReportView).showLightReportInterruption()
    }

}
