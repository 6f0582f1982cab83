/*
 * When accepted, forwards a back press to the host activity. The host must be an OutageReportView
 * or the cast throws ClassCastException, and requireActivity throws IllegalStateException if the
 * fragment is not attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class FullReportBackListener implements AcceptedListener {
    final FullReportInterruptionFragment fragment;

    public FullReportBackListener(FullReportInterruptionFragment fullReportInterruptionFragment) {
        this.fragment = fullReportInterruptionFragment;
    }

    @Override
    public void onAccepted() {
        ((OutageReportView) this.fragment.requireActivity()).onBackPressed();
    }
}
