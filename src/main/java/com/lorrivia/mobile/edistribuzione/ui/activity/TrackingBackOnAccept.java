/*
 * Goes back from the tracking activity when a dialog is accepted, by invoking the activity's
 * onBackPressed.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class TrackingBackOnAccept implements AcceptedListener {
	final TrackingActivity activity;

	public TrackingBackOnAccept(TrackingActivity trackingActivity) {
		this.activity = trackingActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.onBackPressed();
	}
}
