/*
 * Bridges camera preview state changes to a CustomViewfinderView: when the preview reports its
 * size, the view re-reads its framing rectangle and is redrawn, while start, stop, error and close
 * events are ignored.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview;

import com.journeyapps.barcodescanner.CameraPreview;

/**
 * A listener called by the scanner camera
 */
public final class CameraPreviewListener implements CameraPreview.StateListener {

    final CustomViewfinderView owner;

    public CameraPreviewListener(CustomViewfinderView owner) {
        this.owner = owner;
    }

    @Override
    public void previewSized() {
        owner.refreshSizes();
        owner.invalidate();
    }

    @Override
    public void previewStarted() {

    }

    @Override
    public void previewStopped() {

    }

    @Override
    public void cameraError(Exception error) {

    }

    @Override
    public void cameraClosed() {

    }
}
