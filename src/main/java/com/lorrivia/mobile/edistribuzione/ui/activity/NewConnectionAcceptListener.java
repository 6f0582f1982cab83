package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionPresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Dialog accept handler for NewConnectionActivity.
 */
public final class NewConnectionAcceptListener implements AcceptedListener {
    final NewConnectionActivity activity;

    public NewConnectionAcceptListener(NewConnectionActivity newConnectionActivity) {
        this.activity = newConnectionActivity;
    }

    /**
     * Resets to a new request first, then reloads drafts. The presenter is cast to
     * NewConnectionPresenterImpl, so any other type throws.
     */
    @Override
    public void onAccepted() {
        ((NewConnectionPresenterImpl) this.activity.getPresenter()).onNewRequestButtonPress();
        ((NewConnectionPresenterImpl) this.activity.getPresenter()).getDrafts();
    }
}
