/*
 * When a dialog reports acceptance, runs the home activity's back handling through onBackPressed
 * instead of finishing it directly.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class HomeBackListener implements AcceptedListener {
	final HomeActivity homeActivity;

	public HomeBackListener(HomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override // com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
	public void onAccepted() {
		this.homeActivity.onBackPressed();
	}
}
