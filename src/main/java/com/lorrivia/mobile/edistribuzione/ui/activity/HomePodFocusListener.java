/*
 * Dialog accept callback that calls requestFocusOnPOD on HomeActivity when the user accepts.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class HomePodFocusListener implements AcceptedListener {
    @NonNull
    final HomeActivity activity;

    public HomePodFocusListener(@NonNull HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.requestFocusOnPOD();
    }
}
