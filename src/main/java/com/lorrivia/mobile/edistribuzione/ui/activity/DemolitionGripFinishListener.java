/*
 * Closes the demolition grip screen once the user confirms a dialog: onAccepted calls finish on
 * the activity passed in at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripFinishListener implements AcceptedListener {
    final DemolitionGripActivity activity;

    public DemolitionGripFinishListener(DemolitionGripActivity demolitionGripActivity) {
        this.activity = demolitionGripActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
