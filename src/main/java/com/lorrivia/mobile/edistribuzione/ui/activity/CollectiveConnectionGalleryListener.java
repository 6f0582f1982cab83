/*
 * Routes a dialog retry press to the collective connection activity's gallery permission check.
 * DispatchClickListener with id 10 runs this onPress before dismissing the dialog.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

public final class CollectiveConnectionGalleryListener implements RetryPressListener {
	final CollectiveConnectionActivity collectiveConnectionActivity;

	public CollectiveConnectionGalleryListener(CollectiveConnectionActivity activity) {
		this.collectiveConnectionActivity = activity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener
	public void onPress() {
		this.collectiveConnectionActivity.checkPermissionsForGallery();
	}
}
