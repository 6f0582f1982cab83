/*
 * Accepting the dialog finishes the shift-implants activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ShiftImplantsFinishListener implements AcceptedListener {
    private final ShiftImplantsActivity activity;

    public ShiftImplantsFinishListener(ShiftImplantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.finish();
    }
}
