/*
 * Closes the network power outage activity when a dialog is accepted, by calling finish on the
 * activity stored at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NetworkOutageExitOnAccept implements AcceptedListener {
	final NetworkPowerOutageActivity activity;

	public NetworkOutageExitOnAccept(NetworkPowerOutageActivity networkPowerOutageActivity) {
		this.activity = networkPowerOutageActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.finish();
	}
}
