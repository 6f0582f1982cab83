/*
 * Accepting the dialog finishes the other-requests activity, the same action the dismiss listener
 * takes.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class OtherRequestsFinishListener2 implements AcceptedListener {
    private final OtherRequestsActivity activity;

    public OtherRequestsFinishListener2(OtherRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.finish();
    }
}
