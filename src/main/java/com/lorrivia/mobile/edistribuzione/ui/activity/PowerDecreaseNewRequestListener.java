package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreasePresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseNewRequestListener implements AcceptedListener {
    @NonNull
    final PowerDecreaseActivity activity;

    public PowerDecreaseNewRequestListener(@NonNull PowerDecreaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the new-request press first, then fetches the drafts again; both casts need the
     * presenter to be a PowerDecreasePresenterImpl.
     */
    @Override
    public void onAccepted() {
        ((PowerDecreasePresenterImpl) activity.getPresenter()).onNewRequestButtonPress();
        ((PowerDecreasePresenterImpl) activity.getPresenter()).getDrafts();
    }

}
