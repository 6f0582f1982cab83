/*
 * Ends the power increase activity on dialog acceptance by calling finish on the activity held
 * since construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerIncreaseCloseOnAccept implements AcceptedListener {
	final PowerIncreaseActivity activity;

	public PowerIncreaseCloseOnAccept(PowerIncreaseActivity powerIncreaseActivity) {
		this.activity = powerIncreaseActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.finish();
	}
}
