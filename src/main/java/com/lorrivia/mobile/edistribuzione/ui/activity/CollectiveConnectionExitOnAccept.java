/*
 * Closes the collective connection activity when the user accepts a dialog, by calling finish on
 * the activity passed in at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class CollectiveConnectionExitOnAccept implements AcceptedListener {
	final CollectiveConnectionActivity activity;

	public CollectiveConnectionExitOnAccept(CollectiveConnectionActivity collectiveConnectionActivity) {
		this.activity = collectiveConnectionActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.finish();
	}
}
