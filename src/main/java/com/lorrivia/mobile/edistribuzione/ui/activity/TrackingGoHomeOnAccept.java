/*
 * Opens the home page from the tracking activity on dialog acceptance, passing a FeedbackLaunch
 * built with the activity, true and two null values.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

import app.launch.FeedbackLaunch;
import app.navigation.Navigator;

public final class TrackingGoHomeOnAccept implements AcceptedListener {
	final TrackingActivity activity;

	public TrackingGoHomeOnAccept(TrackingActivity trackingActivity) {
		this.activity = trackingActivity;
	}

	@Override
	public void onAccepted() {
		Navigator.INSTANCE.openHomePage(new FeedbackLaunch(this.activity, true, null, null));
	}
}
