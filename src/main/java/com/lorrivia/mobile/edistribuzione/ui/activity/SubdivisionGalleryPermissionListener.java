/*
 * Retry-press callback that makes the subdivision activity check its gallery permissions when the
 * user presses retry.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

public final class SubdivisionGalleryPermissionListener implements RetryPressListener {
    @NonNull
    final SubdivisionActivity activity;

    public SubdivisionGalleryPermissionListener(@NonNull SubdivisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPress() {
        activity.checkPermissionsForGallery();
    }
}
