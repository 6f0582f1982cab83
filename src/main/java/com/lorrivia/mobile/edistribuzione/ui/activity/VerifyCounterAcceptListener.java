/*
 * When the user confirms, resets the verify counter screen to a new request and then reloads its
 * drafts through the presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class VerifyCounterAcceptListener implements AcceptedListener {
    final VerifyCounterActivity activity;

    public VerifyCounterAcceptListener(VerifyCounterActivity verifyCounterActivity) {
        this.activity = verifyCounterActivity;
    }

    /**
     * The reset runs before getDrafts; the casts throw ClassCastException for any presenter that
     * is not a VerifyCounterPresenter.
     */
    @Override
    public void onAccepted() {
        ((VerifyCounterPresenter) this.activity.getPresenter()).onNewRequestButtonPress();
        ((VerifyCounterPresenter) this.activity.getPresenter()).getDrafts();
    }
}
