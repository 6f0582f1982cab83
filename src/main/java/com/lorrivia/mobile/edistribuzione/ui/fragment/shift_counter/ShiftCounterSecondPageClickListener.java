/*
 * Maps clicks on the second shift-counter page to the fragment's algorithm: action 0 advances with
 * "goAheadSecondStep", and any other code saves.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter;

import android.view.View;

/**
 * OnClickListener for ShiftCounterSecondPageFragment
 *
 */

public final class ShiftCounterSecondPageClickListener implements View.OnClickListener
{
	public final int action;
	public final ShiftCounterSecondPageFragment fragment;
	
	public ShiftCounterSecondPageClickListener(ShiftCounterSecondPageFragment fragment, int action)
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
				// Advancing keeps a "Bozza" status and otherwise sets "Inizializzata", so a null
				// status also becomes "Inizializzata".
				if (!"Bozza".equals(fragment.getShiftCounterRequest().getStatus()))
				{
					fragment.getShiftCounterRequest().setStatus("Inizializzata");
				}
				fragment.startAlgorithm("goAheadSecondStep");
				break;
			default:
				// Saving overwrites the status with "Bozza" before "save" starts.
				fragment.getShiftCounterRequest().setStatus("Bozza");
				fragment.startAlgorithm("save");
				break;
		}
	}
}
