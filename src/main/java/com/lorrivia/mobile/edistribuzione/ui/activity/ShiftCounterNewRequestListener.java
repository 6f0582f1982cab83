/*
 * On accept, tells the shift-counter presenter that a new request started, then asks it for
 * drafts. The presenter is fetched and cast again for each call.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ShiftCounterNewRequestListener implements AcceptedListener {
    private final ShiftCounterActivity activity;

    public ShiftCounterNewRequestListener(ShiftCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        ((ShiftCounterPresenter) activity.getPresenter()).onNewRequestButtonPress();
        ((ShiftCounterPresenter) activity.getPresenter()).getDrafts();
    }
}
