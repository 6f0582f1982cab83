/*
 * Closes the verify counter activity once a dialog is accepted, by calling finish on the activity
 * kept from construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class VerifyCounterExitOnAccept implements AcceptedListener {
	final VerifyCounterActivity activity;

	public VerifyCounterExitOnAccept(VerifyCounterActivity verifyCounterActivity) {
		this.activity = verifyCounterActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.finish();
	}
}
