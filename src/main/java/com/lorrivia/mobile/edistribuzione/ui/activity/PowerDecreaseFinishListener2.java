/*
 * Dialog accept callback that closes the power decrease activity by calling finish when the user
 * accepts.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseFinishListener2 implements AcceptedListener {
    @NonNull
    final PowerDecreaseActivity activity;

    public PowerDecreaseFinishListener2(@NonNull PowerDecreaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAccepted() {
        activity.finish();
    }
}
