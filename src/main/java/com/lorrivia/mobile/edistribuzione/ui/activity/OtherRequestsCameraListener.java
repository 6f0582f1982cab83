/*
 * On a confirm press, starts the camera path of OtherRequestsActivity by asking it to check camera
 * permissions.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;

public final class OtherRequestsCameraListener implements ConfirmPressListener {
    final OtherRequestsActivity activity;

    public OtherRequestsCameraListener(OtherRequestsActivity otherRequestsActivity) {
        this.activity = otherRequestsActivity;
    }

    @Override
    public void onPress() {
        this.activity.checkPermissionsForCamera();
    }
}
