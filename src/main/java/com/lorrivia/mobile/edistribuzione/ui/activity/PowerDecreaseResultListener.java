/*
 * Sends the power-decrease screen's activity results to one of three static handlers, picked by
 * the index given at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PowerDecreaseResultListener implements ActivityResultCallback<ActivityResult> {
    /**
     * 0 selects the camera result, 1 the gallery result, and any other value the file result.
     */
    public final int index;

    public final PowerDecreaseActivity activity;

    public PowerDecreaseResultListener(PowerDecreaseActivity powerDecreaseActivity, int i) {
        this.index = i;
        this.activity = powerDecreaseActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.index) {
            case 0:
                PowerDecreaseActivity.onCameraResult(this.activity, obj);
                return;
            case 1:
                PowerDecreaseActivity.onGalleryResult(this.activity, obj);
                return;
            default:
                PowerDecreaseActivity.onFileResult(this.activity, obj);
                return;
        }
    }
}
