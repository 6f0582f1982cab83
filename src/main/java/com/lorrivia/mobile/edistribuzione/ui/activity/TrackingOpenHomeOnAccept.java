/*
 * Opens the home page on dialog acceptance, doing the same as TrackingGoHomeOnAccept: a
 * FeedbackLaunch is built from the tracking activity, true and two nulls.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

import app.launch.FeedbackLaunch;
import app.navigation.Navigator;

public final class TrackingOpenHomeOnAccept implements AcceptedListener {
	final TrackingActivity activity;

	public TrackingOpenHomeOnAccept(TrackingActivity trackingActivity) {
		this.activity = trackingActivity;
	}

	@Override
	public void onAccepted() {
		Navigator.INSTANCE.openHomePage(new FeedbackLaunch(this.activity, true, null, null));
	}
}
