package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption;

import android.view.View;

/**
 * The id fixed at construction picks the handler. Id 0 goes home and id 1 reports.
 */
public final class FullVerifyInterruptionClickListener implements View.OnClickListener {
    public final FullVerifyInterruptionFragment fragment;
    public final int id;

    public FullVerifyInterruptionClickListener(FullVerifyInterruptionFragment fullVerifyInterruptionFragment, int i) {
        this.id = i;
        this.fragment = fullVerifyInterruptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                FullVerifyInterruptionFragment.lambda$onHomeClick$2(this.fragment, view);
                return;
            case 1:
                FullVerifyInterruptionFragment.lambda$onReportClick$1(this.fragment, view);
                return;
            // Any id other than 0 or 1 runs the cancel handler, including ids never assigned.
            default:
                FullVerifyInterruptionFragment.lambda$onCancelClick$0(this.fragment, view);
                return;
        }
    }
}
