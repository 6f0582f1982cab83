/*
 * Fills a dialog's cancel-press slot with the file manager action. Pressing that button asks
 * RequestTracedImplantsActivity to check file manager permissions.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;

public final class RequestTracedImplantsFileManagerListener implements CancelPressListener {
    final RequestTracedImplantsActivity activity;

    public RequestTracedImplantsFileManagerListener(RequestTracedImplantsActivity requestTracedImplantsActivity) {
        this.activity = requestTracedImplantsActivity;
    }

    @Override
    public void onPress() {
        this.activity.checkPermissionsForFileManager();
    }
}
