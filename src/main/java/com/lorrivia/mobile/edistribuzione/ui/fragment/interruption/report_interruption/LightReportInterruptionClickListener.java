/*
 * Sends clicks on the light report screen to the fragment's continue, save-in-rubric or add-rubric
 * handler, selected by the constructor id.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import android.view.View;

public final class LightReportInterruptionClickListener implements View.OnClickListener {
    public final LightReportInterruptionFragment fragment;
    public final int id;

    public LightReportInterruptionClickListener(LightReportInterruptionFragment lightReportInterruptionFragment, int i) {
        this.id = i;
        this.fragment = lightReportInterruptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.fragment.onContinueClick(view);
                return;
            case 1:
                this.fragment.onSaveInRubricClick(view);
                return;
            // Every id above 1 lands here, so any unmatched id adds a rubric.
            default:
                this.fragment.onAddRubricClick(view);
                return;
        }
    }
}
