/*
 * When the user confirms, resets the traced implants screen to a new request and then reloads its
 * drafts through the activity's presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class RequestTracedImplantsAcceptListener implements AcceptedListener {
    final RequestTracedImplantsActivity activity;

    public RequestTracedImplantsAcceptListener(RequestTracedImplantsActivity requestTracedImplantsActivity) {
        this.activity = requestTracedImplantsActivity;
    }

    /**
     * The reset runs before getDrafts; each call casts to RequestTracedImplantsPresenter, so a
     * presenter of any other type throws ClassCastException.
     */
    @Override
    public void onAccepted() {
        ((RequestTracedImplantsPresenter) this.activity.getPresenter()).onNewRequestButtonPress();
        ((RequestTracedImplantsPresenter) this.activity.getPresenter()).getDrafts();
    }
}
