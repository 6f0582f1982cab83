/*
 * Ties a dialog's retry press to the power-decrease screen's gallery permission check.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

public final class PowerDecreaseGalleryPermissionListener implements RetryPressListener {
    private final PowerDecreaseActivity activity;

    public PowerDecreaseGalleryPermissionListener(PowerDecreaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPress() {
        activity.checkPermissionsForGallery();
    }
}
