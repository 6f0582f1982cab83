/*
 * Closes the password reset activity by calling finish when the user confirms the dialog this
 * callback is attached to.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ResetPswFinishListener implements AcceptedListener {
    final ResetPswActivity activity;

    public ResetPswFinishListener(ResetPswActivity resetPswActivity) {
        this.activity = resetPswActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
