package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreasePresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerIncreaseNewRequestOnAccept implements AcceptedListener {
	final PowerIncreaseActivity activity;

	public PowerIncreaseNewRequestOnAccept(PowerIncreaseActivity powerIncreaseActivity) {
		this.activity = powerIncreaseActivity;
	}

	/**
	 * Starts a new request, then refreshes drafts. The casts fail unless getPresenter returns a
	 * PowerIncreasePresenter.
	 */
	@Override
	public void onAccepted() {
		((PowerIncreasePresenter) this.activity.getPresenter()).onNewRequestButtonPress();
		((PowerIncreasePresenter) this.activity.getPresenter()).getDrafts();
	}
}
