/*
 * On dialog acceptance, closes the subdivision activity by calling finish on the instance given at
 * construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SubdivisionFinishListener implements AcceptedListener {
	final SubdivisionActivity subdivisionActivity;

	public SubdivisionFinishListener(SubdivisionActivity activity) {
		this.subdivisionActivity = activity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
	public void onAccepted() {
		this.subdivisionActivity.finish();
	}
}
