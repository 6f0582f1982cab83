/*
 * Accepting the dialog sends the e-notify configuration screen back to home.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ENotifyConfigHomeListener implements AcceptedListener {
    private final ENotifyConfigActivity activity;

    public ENotifyConfigHomeListener(ENotifyConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.goToHome();
    }
}
