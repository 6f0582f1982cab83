/*
 * When the user confirms, resets the verify tension screen to a new request and then reloads its
 * drafts through the presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.VerifyTensionPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class VerifyTensionAcceptListener implements AcceptedListener {
    final VerifyTensionActivity activity;

    public VerifyTensionAcceptListener(VerifyTensionActivity verifyTensionActivity) {
        this.activity = verifyTensionActivity;
    }

    /**
     * The reset runs before getDrafts; the casts throw ClassCastException for any presenter that
     * is not a VerifyTensionPresenter.
     */
    @Override
    public void onAccepted() {
        ((VerifyTensionPresenter) this.activity.getPresenter()).onNewRequestButtonPress();
        ((VerifyTensionPresenter) this.activity.getPresenter()).getDrafts();
    }
}
