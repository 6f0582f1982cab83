/*
 * Sends or saves the finished power-decrease request by passing it, with a step name, to the
 * fragment's listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease;

import android.view.View;

/**
 * Class to handle clicks for the Last Page of Power Variation
 */
public final class PowerDecreaseThirdPageClickListener implements View.OnClickListener
{
	public final int selector;
	public final PowerDecreaseThirdPageFragment fragment;
	
	public PowerDecreaseThirdPageClickListener(PowerDecreaseThirdPageFragment fragment, int sel) {
		this.fragment = fragment;
		this.selector = sel;
	}

	public final void onClick(View view) {
		switch(selector) {
		// Send keeps a draft status, sets any other to initialized, then hands the request over
		// under "send".
		case 0:
			if (!"Bozza".equals(fragment.getPowerDecreaseRequest().getStatus())) {
				fragment.getPowerDecreaseRequest().setStatus("Inizializzata");
			}
			if (fragment.getPowerDecreaseListener() != null) fragment.getPowerDecreaseListener().startAlgorithm("send", fragment.getPowerDecreaseRequest());
			break;
		// Save always marks the request as draft; the status is set even when no listener exists,
		// and then no step is started.
		default:
			fragment.getPowerDecreaseRequest().setStatus("Bozza");
			if (fragment.getPowerDecreaseListener() != null) fragment.getPowerDecreaseListener().startAlgorithm("save", fragment.getPowerDecreaseRequest());
			break;
		}
		
	}

}
