/*
 * On accept, tells the other-requests presenter that a new request started, then asks it for
 * drafts.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class OtherRequestsNewRequestListener implements AcceptedListener {
    private final OtherRequestsActivity activity;

    public OtherRequestsNewRequestListener(OtherRequestsActivity activity) {
        this.activity = activity;
    }

    /**
     * The presenter is fetched and cast again for each call, and the new-request notice comes
     * before the draft reload.
     */
    @Override
    public void onAccepted() {
        ((OtherRequestsPresenter) activity.getPresenter()).onNewRequestButtonPress();
        ((OtherRequestsPresenter) activity.getPresenter()).getDrafts();
    }
}
