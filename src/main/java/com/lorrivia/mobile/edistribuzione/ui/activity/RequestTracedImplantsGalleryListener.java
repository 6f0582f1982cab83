/*
 * Fills a dialog's retry-press slot with the gallery action: pressing it asks
 * RequestTracedImplantsActivity to check gallery permissions.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

public final class RequestTracedImplantsGalleryListener implements RetryPressListener {
    final RequestTracedImplantsActivity activity;

    public RequestTracedImplantsGalleryListener(RequestTracedImplantsActivity requestTracedImplantsActivity) {
        this.activity = requestTracedImplantsActivity;
    }

    @Override
    public void onPress() {
        this.activity.checkPermissionsForGallery();
    }
}
