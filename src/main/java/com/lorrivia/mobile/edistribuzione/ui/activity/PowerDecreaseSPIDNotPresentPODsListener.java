/*
 * Dialog accept callback whose only action is to finish the SPID power decrease activity, and it
 * holds no other state.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseSPIDNotPresentPODsListener implements AcceptedListener {
    @NonNull
    final PowerDecreaseSPIDActivity activity;

    public PowerDecreaseSPIDNotPresentPODsListener(@NonNull PowerDecreaseSPIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.finish();
    }
}
