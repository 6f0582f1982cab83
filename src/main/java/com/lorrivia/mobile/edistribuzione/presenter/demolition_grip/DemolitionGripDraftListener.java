/*
 * Acceptance callback bound to a DemolitionGripPresenter; onAccepted reloads the drafts by calling
 * that presenter's getDrafts().
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripDraftListener implements AcceptedListener {

    /**
     * Target presenter, set once by the constructor.
     */
    final DemolitionGripPresenter this$0;

    public DemolitionGripDraftListener(DemolitionGripPresenter presenter){
        this.this$0 = presenter;
    }

    @Override
    public void onAccepted() {
        this.this$0.getDrafts();
    }
}
