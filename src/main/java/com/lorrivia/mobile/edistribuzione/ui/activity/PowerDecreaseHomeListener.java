/*
 * Dialog accept callback that sends the power decrease activity back home through its goToHome
 * method.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseHomeListener implements AcceptedListener {
    @NonNull
    final PowerDecreaseActivity activity;

    public PowerDecreaseHomeListener(@NonNull PowerDecreaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.goToHome();
    }
}
