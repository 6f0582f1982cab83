/*
 * When the user confirms, this callback sends RequestTracedImplantsActivity to the services menu
 * by calling its goToServicesMenu method.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class RequestTracedImplantsServicesListener implements AcceptedListener {
    final RequestTracedImplantsActivity activity;

    public RequestTracedImplantsServicesListener(RequestTracedImplantsActivity requestTracedImplantsActivity) {
        this.activity = requestTracedImplantsActivity;
    }

    @Override
    public void onAccepted() {
        this.activity.goToServicesMenu();
    }
}
