package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.view.View;

/**
 * One listener class serves several MeasuresActivity buttons. The action code fixed at
 * construction picks the handler.
 */
public final class MeasuresClickListener implements View.OnClickListener {
	public final int action;
	public final MeasuresActivity activity;

	public MeasuresClickListener(MeasuresActivity measuresActivity, int i) {
		this.action = i;
		this.activity = measuresActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				MeasuresActivity.handleShowGraphClick(this.activity, view);
				return;
			case 1:
				MeasuresActivity.handleShowTableClick(this.activity, view);
				return;
			case 2:
				MeasuresActivity.handleImmessaClick(this.activity, view);
				return;
			case 3:
				MeasuresActivity.handleProdottaClick(this.activity, view);
				return;
			// Any code other than 0 to 3 runs the modal scroll handler instead of doing nothing.
			default:
				MeasuresActivity.handleModalScrollClick(this.activity, view);
				return;
		}
	}
}
