/*
 * On dialog acceptance, tells the subdivision presenter that a new request was started and then
 * asks it for the drafts, in that order.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SubdivisionNewRequestListener implements AcceptedListener {
	final SubdivisionActivity subdivisionActivity;

	public SubdivisionNewRequestListener(SubdivisionActivity activity) {
		this.subdivisionActivity = activity;
	}

	/**
	 * The presenter is cast to SubdivisionPresenter on each of the two calls, so an activity whose
	 * presenter is another type throws ClassCastException here.
	 */
	@Override // com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
	public void onAccepted() {
		((SubdivisionPresenter) this.subdivisionActivity.getPresenter()).onNewRequestButtonPress();
		((SubdivisionPresenter) this.subdivisionActivity.getPresenter()).getDrafts();
	}
}
