/*
 * Closes the new connection activity by calling finish when the user confirms the dialog this
 * callback is attached to.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NewConnectionFinishListener implements AcceptedListener {
    final NewConnectionActivity activity;

    public NewConnectionFinishListener(NewConnectionActivity newConnectionActivity) {
        this.activity = newConnectionActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
