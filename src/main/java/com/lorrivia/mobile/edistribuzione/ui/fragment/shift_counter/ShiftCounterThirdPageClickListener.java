/*
 * Maps clicks on the third shift-counter page: action 0 sends the request through the "send"
 * algorithm, and any other code saves it through "save".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter;

import android.view.View;

/**
 * OnClickListener for ShiftCounterThirdPageFragment
 *
 */

public final class ShiftCounterThirdPageClickListener implements View.OnClickListener
{
	public final int action;
	public final ShiftCounterThirdPageFragment fragment;
	
	public ShiftCounterThirdPageClickListener(ShiftCounterThirdPageFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch(action)
		{
			case 0:
				// Before sending, any status other than "Bozza", null included, becomes
				// "Inizializzata". A "Bozza" request is sent unchanged.
				if (!"Bozza".equals(fragment.getShiftCounterRequest().getStatus()))
				{
					fragment.getShiftCounterRequest().setStatus("Inizializzata");
				}
				fragment.startAlgorithm("send");
				break;
			default:
				// Saving forces "Bozza" whatever the previous status was.
				fragment.getShiftCounterRequest().setStatus("Bozza");
				fragment.startAlgorithm("save");
				break;
		}
	}
}
