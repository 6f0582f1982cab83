package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDPresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseSPIDNewRequestListener implements AcceptedListener {
    @NonNull
    final PowerDecreaseSPIDActivity activity;

    public PowerDecreaseSPIDNewRequestListener(@NonNull PowerDecreaseSPIDActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the new-request press first, then fetches the drafts again; each call casts the
     * presenter to PowerDecreaseSPIDPresenterImpl separately.
     */
    @Override
    public void onAccepted() {
        ((PowerDecreaseSPIDPresenterImpl) activity.getPresenter()).onNewRequestButtonPress();
        ((PowerDecreaseSPIDPresenterImpl) activity.getPresenter()).getDrafts();
    }


}
