/*
 * Receives activity results and hands each one, together with the owning activity, to one of three
 * static handlers on CollectiveConnectionActivity, chosen by the id fixed at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CollectiveConnectionResultListener implements ActivityResultCallback<ActivityResult> {
	// Selects which result handler runs.
	public final int id;
	public final CollectiveConnectionActivity activity;

	public CollectiveConnectionResultListener(CollectiveConnectionActivity collectiveConnectionActivity, int i) {
		this.id = i;
		this.activity = collectiveConnectionActivity;
	}

	@Override // androidx.activity.result.ActivityResultCallback
	public final void onActivityResult(ActivityResult obj) {
		// Id 0 goes to the file result and 1 to the gallery result. Any other value, such as 2 or
		// -1, goes to the camera result.
		switch (this.id) {
			case 0:
				CollectiveConnectionActivity.onFileResult(this.activity, (ActivityResult) obj);
				return;
			case 1:
				CollectiveConnectionActivity.onGalleryResult(this.activity, (ActivityResult) obj);
				return;
			default:
				CollectiveConnectionActivity.onCameraResult(this.activity, (ActivityResult) obj);
				return;
		}
	}
}
