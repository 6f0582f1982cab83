/*
 * Starts a fresh request on the SPID demolition grip screen when the user confirms, then reloads
 * the draft list through the activity's presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripSpidAcceptListener implements AcceptedListener {
    final DemolitionGripSPIDActivity activity;

    public DemolitionGripSpidAcceptListener(DemolitionGripSPIDActivity demolitionGripSPIDActivity) {
        this.activity = demolitionGripSPIDActivity;
    }

    /**
     * The reset runs before getDrafts; both calls cast the presenter to
     * DemolitionGripSPIDPresenter, so a presenter of any other type throws ClassCastException.
     */
    @Override
    public void onAccepted() {
        ((DemolitionGripSPIDPresenter) this.activity.getPresenter()).onNewRequestButtonPress();
        ((DemolitionGripSPIDPresenter) this.activity.getPresenter()).getDrafts();
    }
}
