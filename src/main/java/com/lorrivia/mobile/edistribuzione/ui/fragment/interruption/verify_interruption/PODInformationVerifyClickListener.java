package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption;

import android.view.View;

/**
 * The id fixed at construction picks the handler. Id 0 goes home and id 1 reports.
 */
public final class PODInformationVerifyClickListener implements View.OnClickListener {
    public final VerifyInterruptionPODInformationFragment fragment;
    public final int id;

    public PODInformationVerifyClickListener(VerifyInterruptionPODInformationFragment verifyInterruptionPODInformationFragment, int i) {
        this.id = i;
        this.fragment = verifyInterruptionPODInformationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                VerifyInterruptionPODInformationFragment.lambda$onHomeClick$2(this.fragment, view);
                return;
            case 1:
                VerifyInterruptionPODInformationFragment.lambda$onReportClick$1(this.fragment, view);
                return;
            // Every id other than 0 or 1 runs onAnnullaClick. New buttons need their own case
            // above this branch.
            default:
                VerifyInterruptionPODInformationFragment.lambda$onAnnullaClick$0(this.fragment, view);
                return;
        }
    }
}
