package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutagePresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NetworkOutageNewRequestOnAccept implements AcceptedListener {
	final NetworkPowerOutageActivity activity;

	public NetworkOutageNewRequestOnAccept(NetworkPowerOutageActivity networkPowerOutageActivity) {
		this.activity = networkPowerOutageActivity;
	}

	/**
	 * Starts a new request, then refreshes the drafts. The activity's presenter must be a
	 * NetworkPowerOutagePresenter or the casts throw.
	 */
	@Override
	public void onAccepted() {
		((NetworkPowerOutagePresenter) this.activity.getPresenter()).onNewRequestButtonPress();
		((NetworkPowerOutagePresenter) this.activity.getPresenter()).getDrafts();
	}
}
