/*
 * Turns clicks on the verify POD information screen into calls on the fragment's verify
 * interruption listener. Id 0 and the default go home, and id 1 opens the report with the
 * fragment's name, surname, POD and holder flag. Each branch is skipped when the listener is null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption;

import android.view.View;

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
                if (this.fragment.getVerifyInterruptionListener() != null) this.fragment.getVerifyInterruptionListener().goToHome();
                return;
            case 1:
                // The four values are read from the fragment at click time.
                if (this.fragment.getVerifyInterruptionListener() != null) this.fragment.getVerifyInterruptionListener().openReport(this.fragment.getName(), this.fragment.getSurname(), this.fragment.getPod(), this.fragment.isHolder());
                return;
            // Every id other than 0 or 1 runs what the annulla button does. New buttons need their
            // own case above this branch.
            default:
                if (this.fragment.getVerifyInterruptionListener() != null) this.fragment.getVerifyInterruptionListener().goToHome();
                return;
        }
    }
}
