/*
 * Accept-button callback that hands control back to the presenter it was built with, which reloads
 * the drafts list through getDrafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DraftsAcceptListener implements AcceptedListener {
    final RequestTracedImplantsPresenterImpl presenter;

    public DraftsAcceptListener(RequestTracedImplantsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccepted() {
        presenter.getDrafts();
    }
}
