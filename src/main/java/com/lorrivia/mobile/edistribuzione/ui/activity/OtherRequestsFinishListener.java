/*
 * Closes OtherRequestsActivity by calling finish when the user confirms the dialog this callback
 * is attached to.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class OtherRequestsFinishListener implements AcceptedListener {
    final OtherRequestsActivity activity;

    public OtherRequestsFinishListener(OtherRequestsActivity otherRequestsActivity) {
        this.activity = otherRequestsActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
