/*
 * Acceptance callback that holds the collective-connection presenter and, when accepted, reloads
 * the drafts by calling its getDrafts().
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class CollectiveConnectionDraftListener implements AcceptedListener {
    /**
     * Owning presenter, set once in the constructor.
     */
    final CollectiveConnectionPresenterImpl this$0;

    public CollectiveConnectionDraftListener(CollectiveConnectionPresenterImpl presenter){
        this.this$0 = presenter;
    }

    @Override
    public void onAccepted() {
        this.this$0.getDrafts();
    }
}
