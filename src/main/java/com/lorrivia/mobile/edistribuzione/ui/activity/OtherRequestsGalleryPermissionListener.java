/*
 * Ties a dialog's retry press to the other-requests screen's gallery permission check.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

public final class OtherRequestsGalleryPermissionListener implements RetryPressListener {
    private final OtherRequestsActivity activity;

    public OtherRequestsGalleryPermissionListener(OtherRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPress() {
        activity.checkPermissionsForGallery();
    }
}
