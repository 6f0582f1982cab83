/*
 * Acceptance callback bound to a DemolitionGripSPIDPresenter; onAccepted reloads the drafts by
 * calling that presenter's getDrafts().
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripSpidDraftListener implements AcceptedListener {
    /**
     * Target presenter, set once by the constructor.
     */
    final DemolitionGripSPIDPresenter this$0;

    public DemolitionGripSpidDraftListener(DemolitionGripSPIDPresenter presenter){
        this.this$0 = presenter;
    }

    @Override
    public void onAccepted() {
        this.this$0.getDrafts();
    }
}
