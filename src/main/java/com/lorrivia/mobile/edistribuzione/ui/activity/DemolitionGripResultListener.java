/*
 * Forwards an activity result to one of three demolition grip handlers, chosen by the code given
 * at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DemolitionGripResultListener implements ActivityResultCallback {
	public final int action;
	public final DemolitionGripActivity activity;

	public DemolitionGripResultListener(DemolitionGripActivity demolitionGripActivity, int i) {
		this.action = i;
		this.activity = demolitionGripActivity;
	}

	@Override
	public final void onActivityResult(Object obj) {
		switch (this.action) {
			case 0:
				this.activity.onCameraResult((ActivityResult) obj);
				return;
			case 1:
				this.activity.onGalleryResult((ActivityResult) obj);
				return;
			// Every code besides 0 and 1, negatives included, lands here, so file results need no
			// fixed code.
			default:
				this.activity.onFileResult((ActivityResult) obj);
				return;
		}
	}
}
