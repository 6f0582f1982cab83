/*
 * On dialog acceptance, tells the demolition grip presenter to begin a new request and then
 * refresh its drafts.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DemolitionGripNewRequestOnAccept implements AcceptedListener {
	final DemolitionGripActivity activity;

	public DemolitionGripNewRequestOnAccept(DemolitionGripActivity demolitionGripActivity) {
		this.activity = demolitionGripActivity;
	}

	/**
	 * The new request is started before drafts are reloaded; getPresenter must return a
	 * DemolitionGripPresenter or both casts throw.
	 */
	@Override
	public void onAccepted() {
		((DemolitionGripPresenter) this.activity.getPresenter()).onNewRequestButtonPress();
		((DemolitionGripPresenter) this.activity.getPresenter()).getDrafts();
	}
}
