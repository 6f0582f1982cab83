/*
 * Cancel-press callback that, when pressed, makes the power decrease activity check its
 * permissions for the file manager.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;

public final class PowerDecreaseFilePermissionListener implements CancelPressListener {
    @NonNull
    final PowerDecreaseActivity activity;

    public PowerDecreaseFilePermissionListener(@NonNull PowerDecreaseActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onPress() {
        activity.checkPermissionsForFileManager();
    }
}
