/*
 * Accepting the dialog finishes the shift-counter activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ShiftCounterFinishListener implements AcceptedListener {
    private final ShiftCounterActivity activity;

    public ShiftCounterFinishListener(ShiftCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.finish();
    }
}
