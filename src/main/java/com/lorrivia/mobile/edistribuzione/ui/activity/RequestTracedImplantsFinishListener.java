/*
 * Closes RequestTracedImplantsActivity by calling finish when the user confirms the dialog this
 * callback is attached to.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class RequestTracedImplantsFinishListener implements AcceptedListener {
    final RequestTracedImplantsActivity activity;

    public RequestTracedImplantsFinishListener(RequestTracedImplantsActivity requestTracedImplantsActivity) {
        this.activity = requestTracedImplantsActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.finish();
    }
}
