/*
 * When the user confirms, this callback sends the verify interruption activity to the home screen
 * through its goToHome method.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class VerifyInterruptionHomeListener implements AcceptedListener {
    final VerifyInterruptionActivity activity;

    public VerifyInterruptionHomeListener(VerifyInterruptionActivity verifyInterruptionActivity) {
        this.activity = verifyInterruptionActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.goToHome();
    }
}
