package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreasePresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class PowerIncreaseNewRequestOnAccept implements AcceptedListener {
	final PowerIncreaseActivity activity;

	public PowerIncreaseNewRequestOnAccept(PowerIncreaseActivity powerIncreaseActivity) {
		this.activity = powerIncreaseActivity;
	}

	/**
	 * Starts a new request, then refreshes drafts. The casts fail unless getPresenter returns a
	 * PowerIncreasePresenterImpl.
	 */
	@Override
	public void onAccepted() {
		((PowerIncreasePresenterImpl) this.activity.getPresenter()).onNewRequestButtonPress();
		((PowerIncreasePresenterImpl) this.activity.getPresenter()).getDrafts();
	}
}
