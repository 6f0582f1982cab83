/*
 * Forwards the last power-increase page's buttons to static handlers on its fragment class with
 * the fragment and the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase;

import android.view.View;

/**
 * Class to manage clicks for the last page of Power Variation
 */
public final class PowerIncreaseThirdPageClickListener implements View.OnClickListener {
	public final PowerIncreaseThirdPageFragment fragment;
	public final int selector;
	
	public PowerIncreaseThirdPageClickListener(PowerIncreaseThirdPageFragment fragment, int sel) {
		this.selector = sel;
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		switch (selector) {
		case 0:
			PowerIncreaseThirdPageFragment.onSendButtonClick(fragment, v);
			break;
		// Selector 0 sends; any other value saves, and as the last case it needs no break.
		default:
			PowerIncreaseThirdPageFragment.onSaveButtonClick(fragment, v);
		}
	}

}
