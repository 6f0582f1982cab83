/*
 * Closes the verify tension activity by calling finish when the user confirms the dialog this
 * callback is attached to.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class VerifyTensionFinishListener implements AcceptedListener {
    final VerifyTensionActivity activity;

    public VerifyTensionFinishListener(VerifyTensionActivity verifyTensionActivity) {
        this.activity = verifyTensionActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
