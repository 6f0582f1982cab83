/*
 * Ties a dialog's confirm press to the power-decrease screen's camera permission check.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;

public final class PowerDecreaseCameraPermissionListener implements ConfirmPressListener {
    private final PowerDecreaseActivity activity;

    public PowerDecreaseCameraPermissionListener(PowerDecreaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPress() {
        activity.checkPermissionsForCamera();
    }
}
