/*
 * Ties a dialog's cancel press to the other-requests screen's file-manager permission check, so
 * pressing cancel starts that check.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;

public final class OtherRequestsFileManagerPermissionListener implements CancelPressListener {
    private final OtherRequestsActivity activity;

    public OtherRequestsFileManagerPermissionListener(OtherRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPress() {
        activity.checkPermissionsForFileManager();
    }
}
