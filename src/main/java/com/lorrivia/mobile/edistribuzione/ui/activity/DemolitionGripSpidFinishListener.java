/*
 * Closes the SPID demolition grip activity by calling finish when the user confirms the dialog
 * this callback is attached to.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripSpidFinishListener implements AcceptedListener {
    final DemolitionGripSPIDActivity activity;

    public DemolitionGripSpidFinishListener(DemolitionGripSPIDActivity demolitionGripSPIDActivity) {
        this.activity = demolitionGripSPIDActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
