/*
 * Finishes the measures activity once a dialog is accepted, using the activity reference supplied
 * at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class MeasuresFinishOnAccept implements AcceptedListener {
	final MeasuresActivity activity;

	public MeasuresFinishOnAccept(MeasuresActivity measuresActivity) {
		this.activity = measuresActivity;
	}

	@Override
	public void onAccepted() {
		this.activity.finish();
	}
}
