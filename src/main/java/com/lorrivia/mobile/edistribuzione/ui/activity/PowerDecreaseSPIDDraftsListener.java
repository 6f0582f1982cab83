package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDPresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

/**
 * Negative-button callback that reloads the drafts through the presenter, which must be a
 * PowerDecreaseSPIDPresenterImpl for the cast to succeed.
 */
public final class PowerDecreaseSPIDDraftsListener implements NegativeListener {
    @NonNull
    final PowerDecreaseSPIDActivity activity;

    public PowerDecreaseSPIDDraftsListener(@NonNull PowerDecreaseSPIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
        ((PowerDecreaseSPIDPresenterImpl) activity.getPresenter()).getDrafts();
    }
}
