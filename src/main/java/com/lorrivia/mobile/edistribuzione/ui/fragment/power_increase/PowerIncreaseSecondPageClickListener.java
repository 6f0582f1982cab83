/*
 * Moves the second power-increase page forward or saves it as draft, setting the request's status
 * before asking the fragment to run the named step.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase;

import android.view.View;

/**
 * Class to manage clicks for the second page of Power Variation
 */
public final class PowerIncreaseSecondPageClickListener implements View.OnClickListener {
	
	public final int selector;
	public final PowerIncreaseSecondPageFragment fragment;
	
	public PowerIncreaseSecondPageClickListener(PowerIncreaseSecondPageFragment fragment, int sel) {
		this.selector = sel;
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		switch(selector) {
		case 0:
			// A draft keeps its status on going ahead; any other becomes initialized.
			if (!"Bozza".equals(fragment.getPowerIncreaseRequest().getStatus())) {
				fragment.getPowerIncreaseRequest().setStatus("Inizializzata");
			}
			fragment.startAlgorithm("goAheadSecondStep");
			break;
		default:
			// Save always forces the draft status, whatever it was.
			fragment.getPowerIncreaseRequest().setStatus("Bozza");
			fragment.startAlgorithm("save");
			break;
		}
		
		
	}
}
