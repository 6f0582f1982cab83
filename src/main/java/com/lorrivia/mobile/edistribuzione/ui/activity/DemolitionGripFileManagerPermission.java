/*
 * Wires a cancel press to the demolition grip activity's file manager permission check, so
 * pressing cancel on a dialog starts that check.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;

public final class DemolitionGripFileManagerPermission implements CancelPressListener {
	final DemolitionGripActivity activity;

	public DemolitionGripFileManagerPermission(DemolitionGripActivity demolitionGripActivity) {
		this.activity = demolitionGripActivity;
	}

	@Override
	public void onPress() {
		this.activity.checkPermissionsForFileManager();
	}
}
