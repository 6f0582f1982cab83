/*
 * A single ActivityResultCallback class serves the gallery, camera and file launchers of
 * RequestTracedImplantsActivity, and the actionIndex fixed at construction tells them apart.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class RequestTracedImplantsResultHandler implements ActivityResultCallback {
    /**
     * 0 selects the gallery handler and 1 the camera handler, the reverse of
     * OtherRequestsActivityResultHandler; any other value falls to the file handler.
     */
    public final int actionIndex;
    public final RequestTracedImplantsActivity activity;

    public RequestTracedImplantsResultHandler(RequestTracedImplantsActivity requestTracedImplantsActivity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = requestTracedImplantsActivity;
    }

    // Routes the result to the handler chosen by actionIndex.
    @Override
    public final void onActivityResult(Object result) {
        // The raw Object is cast to ActivityResult, so the launcher must use a contract that
        // yields one or the cast throws.
        switch (this.actionIndex) {
            case 0:
                RequestTracedImplantsActivity.onGalleryResult(this.activity, (ActivityResult) result);
                return;
            case 1:
                RequestTracedImplantsActivity.onCameraResult(this.activity, (ActivityResult) result);
                return;
            default:
                RequestTracedImplantsActivity.onFileResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
