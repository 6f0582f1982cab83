/*
 * On a cancel press, reloads the SPID demolition grip drafts through the presenter without
 * resetting the request, unlike the accept callback.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class DemolitionGripSpidCancelListener implements NegativeListener {
    final DemolitionGripSPIDActivity activity;

    public DemolitionGripSpidCancelListener(DemolitionGripSPIDActivity demolitionGripSPIDActivity) {
        this.activity = demolitionGripSPIDActivity;
    }

    /**
     * The cast means a presenter that is not a DemolitionGripSPIDPresenter throws
     * ClassCastException.
     */
    @Override
    public void onNegative() {
        ((DemolitionGripSPIDPresenter) this.activity.getPresenter()).getDrafts();
    }
}
