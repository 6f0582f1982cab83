/*
 * A single ActivityResultCallback class serves the camera, gallery and file launchers of
 * OtherRequestsActivity, and the actionIndex fixed at construction tells them apart.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class OtherRequestsActivityResultHandler implements ActivityResultCallback {
    /**
     * 0 selects the camera handler and 1 the gallery handler; any other value, including
     * negatives, falls to the file handler.
     */
    public final int actionIndex;
    public final OtherRequestsActivity activity;

    public OtherRequestsActivityResultHandler(OtherRequestsActivity otherRequestsActivity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = otherRequestsActivity;
    }

    // Routes the result to the handler chosen by actionIndex.
    @Override
    public final void onActivityResult(Object result) {
        // The raw Object is cast to ActivityResult, so the launcher must use a contract that
        // yields one or the cast throws.
        switch (this.actionIndex) {
            case 0:
                OtherRequestsActivity.onCameraResult(this.activity, (ActivityResult) result);
                return;
            case 1:
                OtherRequestsActivity.onGalleryResult(this.activity, (ActivityResult) result);
                return;
            default:
                OtherRequestsActivity.onFileResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
