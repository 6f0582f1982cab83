/*
 * When the user confirms, this callback sends the SPID demolition grip activity to the home screen
 * through its goToHome method.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripSpidHomeListener implements AcceptedListener {
    final DemolitionGripSPIDActivity activity;

    public DemolitionGripSpidHomeListener(DemolitionGripSPIDActivity demolitionGripSPIDActivity) {
        this.activity = demolitionGripSPIDActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.goToHome();
    }
}
