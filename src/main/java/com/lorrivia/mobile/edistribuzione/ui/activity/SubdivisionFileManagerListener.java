/*
 * Routes a dialog cancel press to the subdivision activity's file manager permission check.
 * Through DispatchClickListener's default branch, the dialog is dismissed right after.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;

public final class SubdivisionFileManagerListener implements CancelPressListener {
	final SubdivisionActivity subdivisionActivity;

	public SubdivisionFileManagerListener(SubdivisionActivity activity) {
		this.subdivisionActivity = activity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener
	public void onPress() {
		this.subdivisionActivity.checkPermissionsForFileManager();
	}
}
