/*
 * Forwards the SPID second page's buttons to static handlers on its fragment class, passing the
 * fragment and the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid;

import android.view.View;

/**
 * Class to manage clicks for the SPID second page Variation
 */
public final class PowerDecreaseSPIDSecondPageClickListener implements View.OnClickListener {
	
	public final int selector;
	public final PowerDecreaseSPIDSecondPageFragment fragment;
	
	public PowerDecreaseSPIDSecondPageClickListener(PowerDecreaseSPIDSecondPageFragment fragment, int sel) {
		this.selector = sel;
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		switch(selector) {
		// Selector 0 saves; any other value signs and sends, so one listener type serves both
		// buttons.
		case 0:
			PowerDecreaseSPIDSecondPageFragment.save(fragment, view);
			break;
		default:
			PowerDecreaseSPIDSecondPageFragment.signAndSend(fragment, view);
			break;
		}
	}
}
