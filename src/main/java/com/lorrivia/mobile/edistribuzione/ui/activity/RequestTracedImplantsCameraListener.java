/*
 * Fills a dialog's confirm-press slot with the camera action: pressing it asks
 * RequestTracedImplantsActivity to check camera permissions.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;

public final class RequestTracedImplantsCameraListener implements ConfirmPressListener {
    final RequestTracedImplantsActivity activity;

    public RequestTracedImplantsCameraListener(RequestTracedImplantsActivity requestTracedImplantsActivity) {
        this.activity = requestTracedImplantsActivity;
    }

    @Override
    public void onPress() {
        this.activity.checkPermissionsForCamera();
    }
}
