/*
 * Closes the verify counter activity by calling finish when the user confirms the dialog this
 * callback is attached to.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class VerifyCounterFinishListener implements AcceptedListener {
    final VerifyCounterActivity activity;

    public VerifyCounterFinishListener(VerifyCounterActivity verifyCounterActivity) {
        this.activity = verifyCounterActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
