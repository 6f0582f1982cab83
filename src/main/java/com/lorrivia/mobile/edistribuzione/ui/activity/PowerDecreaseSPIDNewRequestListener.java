package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseSPIDNewRequestListener implements AcceptedListener {
    @NonNull
    final PowerDecreaseSPIDActivity activity;

    public PowerDecreaseSPIDNewRequestListener(@NonNull PowerDecreaseSPIDActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the new-request press first, then fetches the drafts again; each call casts the
     * presenter to PowerDecreaseSPIDPresenter separately.
     */
    @Override
    public void onAccepted() {
        ((PowerDecreaseSPIDPresenter) activity.getPresenter()).onNewRequestButtonPress();
        ((PowerDecreaseSPIDPresenter) activity.getPresenter()).getDrafts();
    }


}
