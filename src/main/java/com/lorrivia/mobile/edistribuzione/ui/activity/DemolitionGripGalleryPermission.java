/*
 * Makes a retry press re-run the demolition grip activity's gallery permission check; the activity
 * reference given at construction receives the call.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

public final class DemolitionGripGalleryPermission implements RetryPressListener {
	final DemolitionGripActivity activity;

	public DemolitionGripGalleryPermission(DemolitionGripActivity demolitionGripActivity) {
		this.activity = demolitionGripActivity;
	}

	@Override
	public void onPress() {
		this.activity.checkPermissionsForGallery();
	}
}
