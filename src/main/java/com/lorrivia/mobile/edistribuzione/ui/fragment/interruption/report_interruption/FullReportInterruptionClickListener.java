/*
 * Dispatches clicks on the full report interruption screen to one of three fragment handlers,
 * picked by the id passed in at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import android.view.View;

public final class FullReportInterruptionClickListener implements View.OnClickListener {
    public final FullReportInterruptionFragment fragment;
    public final int id;

    public FullReportInterruptionClickListener(FullReportInterruptionFragment fullReportInterruptionFragment, int i) {
        this.id = i;
        this.fragment = fullReportInterruptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.fragment.onHomeClick(view);
                return;
            case 1:
                this.fragment.onCancelClick(view);
                return;
            // Every id other than 0 and 1, not only 2, reaches the report handler.
            default:
                this.fragment.onReportClick(view);
                return;
        }
    }
}
