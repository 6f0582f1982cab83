/*
 * When a dialog reports acceptance, closes the home activity by calling finish on the instance
 * given at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class HomeFinishListener implements AcceptedListener {
	final HomeActivity homeActivity;

	public HomeFinishListener(HomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
	public void onAccepted() {
		this.homeActivity.finish();
	}
}
