package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionPresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class CollectiveConnectionNewRequestOnAccept implements AcceptedListener {
	final CollectiveConnectionActivity activity;

	public CollectiveConnectionNewRequestOnAccept(CollectiveConnectionActivity collectiveConnectionActivity) {
		this.activity = collectiveConnectionActivity;
	}

	/**
	 * Starts a new request, then reloads the drafts. Both casts require the activity's presenter
	 * to be a CollectiveConnectionPresenterImpl.
	 */
	@Override
	public void onAccepted() {
		((CollectiveConnectionPresenterImpl) this.activity.getPresenter()).onNewRequestButtonPress();
		((CollectiveConnectionPresenterImpl) this.activity.getPresenter()).getDrafts();
	}
}
