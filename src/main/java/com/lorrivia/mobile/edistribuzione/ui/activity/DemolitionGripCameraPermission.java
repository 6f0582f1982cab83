/*
 * Adapts a confirm press to the demolition grip activity's camera permission check, so a dialog's
 * confirm button can trigger that check.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;

public final class DemolitionGripCameraPermission implements ConfirmPressListener {
	final DemolitionGripActivity activity;

	public DemolitionGripCameraPermission(DemolitionGripActivity demolitionGripActivity) {
		this.activity = demolitionGripActivity;
	}

	@Override
	public void onPress() {
		this.activity.checkPermissionsForCamera();
	}
}
