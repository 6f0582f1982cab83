/*
 * Dialog accept callback that returns the SPID power decrease activity to home through its
 * goToHome method.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseSPIDHomeListener implements AcceptedListener {
    @NonNull
    final PowerDecreaseSPIDActivity activity;

    public PowerDecreaseSPIDHomeListener(@NonNull PowerDecreaseSPIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.goToHome();
    }
}
