/*
 * Sends the user home from the demolition grip flow when a dialog is accepted, delegating to the
 * activity's goToHome.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripHomeOnAccept implements AcceptedListener {
	final DemolitionGripActivity activity;

	public DemolitionGripHomeOnAccept(DemolitionGripActivity demolitionGripActivity) {
		this.activity = demolitionGripActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.goToHome();
	}
}
