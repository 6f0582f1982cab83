/*
 * Shows the tracking activity's code fragment when a dialog is accepted, via showCodeFragment on
 * the stored activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class TrackingShowCodeOnAccept implements AcceptedListener {
	final TrackingActivity activity;

	public TrackingShowCodeOnAccept(TrackingActivity trackingActivity) {
		this.activity = trackingActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.showCodeFragment();
	}
}
