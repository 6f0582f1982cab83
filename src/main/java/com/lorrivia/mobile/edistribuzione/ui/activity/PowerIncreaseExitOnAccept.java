/*
 * Exits the power increase activity when a dialog is accepted; like the close listener, it only
 * calls finish.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerIncreaseExitOnAccept implements AcceptedListener {
	final PowerIncreaseActivity activity;

	public PowerIncreaseExitOnAccept(PowerIncreaseActivity powerIncreaseActivity) {
		this.activity = powerIncreaseActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.finish();
	}
}
