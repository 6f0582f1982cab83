/*
 * Accepting the dialog finishes the power-decrease activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseFinishListener implements AcceptedListener {
    private final PowerDecreaseActivity activity;

    public PowerDecreaseFinishListener(PowerDecreaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.finish();
    }
}
