/*
 * Routes a dialog cancel press to the collective connection activity's file manager permission
 * check. DispatchClickListener's default branch calls this onPress and only then dismisses the
 * dialog.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;

public final class CollectiveConnectionFileManagerListener implements CancelPressListener {
	final CollectiveConnectionActivity collectiveConnectionActivity;

	public CollectiveConnectionFileManagerListener(CollectiveConnectionActivity activity) {
		this.collectiveConnectionActivity = activity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener
	public void onPress() {
		this.collectiveConnectionActivity.checkPermissionsForFileManager();
	}
}
