/*
 * Sends the second power-decrease page forward or saves it as a draft by setting the request
 * status and asking the fragment to run the named step.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease;

import android.view.View;

/**
 * Class to handle clicks for the second page of Power Variation
 */
public final class PowerDecreaseSecondPageClickListener implements View.OnClickListener
{
	public final int selector;
	public final PowerDecreaseSecondPageFragment fragment;
	
	public PowerDecreaseSecondPageClickListener(PowerDecreaseSecondPageFragment fragment, int sel) {
		this.fragment = fragment;
		this.selector = sel;
	}

	public final void onClick(View view) {
		switch(selector) {
		// Going ahead keeps a draft status and replaces any other with initialized; both paths run
		// the same step.
		case 0:
			if ("Bozza".equals(fragment.getPowerDecreaseRequest().getStatus()))
				fragment.startAlgorithm("goAheadSecondStep");
			else {
				fragment.getPowerDecreaseRequest().setStatus("Inizializzata");
				fragment.startAlgorithm("goAheadSecondStep");
			}
			break;
		default:
			fragment.getPowerDecreaseRequest().setStatus("Bozza");
			fragment.startAlgorithm("save");
			break;
		}
		
	}
}
