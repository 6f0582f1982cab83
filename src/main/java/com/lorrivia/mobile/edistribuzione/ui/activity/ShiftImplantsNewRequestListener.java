/*
 * On accept, tells the shift-implants presenter that a new request started, then asks it for
 * drafts. The presenter is fetched and cast again for each call.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ShiftImplantsNewRequestListener implements AcceptedListener {
    private final ShiftImplantsActivity activity;

    public ShiftImplantsNewRequestListener(ShiftImplantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        ((ShiftImplantsPresenter) activity.getPresenter()).onNewRequestButtonPress();
        ((ShiftImplantsPresenter) activity.getPresenter()).getDrafts();
    }
}
