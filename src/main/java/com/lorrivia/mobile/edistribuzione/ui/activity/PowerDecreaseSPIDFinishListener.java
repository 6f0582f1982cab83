/*
 * Dialog accept callback that closes the SPID power decrease activity by calling its finish method
 * when the user accepts.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerDecreaseSPIDFinishListener implements AcceptedListener {
	final PowerDecreaseSPIDActivity powerDecreaseSPIDActivity;

	public PowerDecreaseSPIDFinishListener(PowerDecreaseSPIDActivity powerDecreaseSPIDActivity) {
		this.powerDecreaseSPIDActivity = powerDecreaseSPIDActivity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
	public void onAccepted() {
		this.powerDecreaseSPIDActivity.finish();
	}
}
