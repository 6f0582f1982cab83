/*
 * Forwards a dialog confirm press to the collective connection activity's camera permission check.
 * Given to DispatchClickListener with id 9, this onPress runs first and the dialog is dismissed
 * afterwards.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;

public final class CollectiveConnectionCameraListener implements ConfirmPressListener {
	final CollectiveConnectionActivity collectiveConnectionActivity;

	public CollectiveConnectionCameraListener(CollectiveConnectionActivity activity) {
		this.collectiveConnectionActivity = activity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener
	public void onPress() {
		this.collectiveConnectionActivity.checkPermissionsForCamera();
	}
}
