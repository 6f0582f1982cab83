/*
 * Accepting the dialog closes the other-requests activity by finishing it.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class OtherRequestsDismissListener implements AcceptedListener {
    private final OtherRequestsActivity activity;

    public OtherRequestsDismissListener(OtherRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.finish();
    }
}
