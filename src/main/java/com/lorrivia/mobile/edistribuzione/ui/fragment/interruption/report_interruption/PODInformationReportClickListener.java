/*
 * Turns clicks on the report POD information screen into calls on the fragment's report
 * interruption listener. A click either goes home or opens the report with the name, surname, POD
 * and holder flag the fragment holds. Each branch checks the listener for null first, so a click
 * with no listener attached does nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import android.view.View;

public final class PODInformationReportClickListener implements View.OnClickListener {
    public final ReportInterruptionPODInformationFragment fragment;
    public final int id;

    public PODInformationReportClickListener(ReportInterruptionPODInformationFragment reportInterruptionPODInformationFragment, int i) {
        this.id = i;
        this.fragment = reportInterruptionPODInformationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                if (this.fragment.getReportInterruptionListener() != null) this.fragment.getReportInterruptionListener().goToHome();
                return;
            case 1:
                // The four values are read from the fragment when the click happens, not stored
                // here.
                if (this.fragment.getReportInterruptionListener() != null) this.fragment.getReportInterruptionListener().openReport(this.fragment.getName(), this.fragment.getSurname(), this.fragment.getPod(), this.fragment.isHolder());
                return;
            // Every id other than 0 or 1 runs what the annulla button does. Adding a button means
            // adding a case above this branch.
            default:
                if (this.fragment.getReportInterruptionListener() != null) this.fragment.getReportInterruptionListener().goToHome();
                return;
        }
    }
}
