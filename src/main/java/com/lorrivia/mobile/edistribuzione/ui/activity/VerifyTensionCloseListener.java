/*
 * Closes the verify tension activity by calling finish on confirm, which is the same effect as
 * VerifyTensionFinishListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class VerifyTensionCloseListener implements AcceptedListener {
    final VerifyTensionActivity activity;

    public VerifyTensionCloseListener(VerifyTensionActivity verifyTensionActivity) {
        this.activity = verifyTensionActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
