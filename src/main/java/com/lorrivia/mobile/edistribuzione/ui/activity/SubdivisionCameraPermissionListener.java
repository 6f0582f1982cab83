/*
 * Confirm-press callback that makes the subdivision activity check its camera permissions when the
 * user confirms.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;

public final class SubdivisionCameraPermissionListener implements ConfirmPressListener {
    @NonNull
    final SubdivisionActivity activity;

    public SubdivisionCameraPermissionListener(@NonNull SubdivisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPress() {
        activity.checkPermissionsForCamera();
    }
}
