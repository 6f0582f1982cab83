package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutagePresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class NetworkOutageNewRequestOnAccept implements AcceptedListener {
	final NetworkPowerOutageActivity activity;

	public NetworkOutageNewRequestOnAccept(NetworkPowerOutageActivity networkPowerOutageActivity) {
		this.activity = networkPowerOutageActivity;
	}

	/**
	 * Starts a new request, then refreshes the drafts. The activity's presenter must be a
	 * NetworkPowerOutagePresenterImpl or the casts throw.
	 */
	@Override
	public void onAccepted() {
		((NetworkPowerOutagePresenterImpl) this.activity.getPresenter()).onNewRequestButtonPress();
		((NetworkPowerOutagePresenterImpl) this.activity.getPresenter()).getDrafts();
	}
}
