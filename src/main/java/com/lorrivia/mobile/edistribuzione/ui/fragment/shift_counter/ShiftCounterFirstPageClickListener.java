/*
 * Turns clicks on the first shift-counter page into fragment actions, with the branch fixed by the
 * action code given at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter;

import android.view.View;

/**
 * OnClickListener for ShiftCounterFirstPageFragment
 *
 */

public final class ShiftCounterFirstPageClickListener implements View.OnClickListener
{
	public final int action;
	public final ShiftCounterFirstPageFragment fragment;
	
	public ShiftCounterFirstPageClickListener(ShiftCounterFirstPageFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Action 0 saves the request state and then asks for compilation help. Action 1 advances
		// with "goAheadFirstStep". Every other code forces "Bozza" and runs "save".
		switch(action)
		{
			case 0:
				fragment.saveRequestState(true);
				// The request state is saved even when no shift counter listener is attached; only
				// the help request is skipped then.
				if (fragment.getShiftCounterListener() != null) fragment.getShiftCounterListener().onCompilationHelpPress(fragment.getShiftCounterRequest());
				break;
			case 1:
				// A "Bozza" request keeps its status when moving ahead. "Bozza".equals(null) is
				// false, so a null status becomes "Inizializzata".
				if (!"Bozza".equals(fragment.getShiftCounterRequest().getStatus()))
				{
					fragment.getShiftCounterRequest().setStatus("Inizializzata");
				}
				fragment.startAlgorithm("goAheadFirstStep");
				break;
			default:
				fragment.getShiftCounterRequest().setStatus("Bozza");
				fragment.startAlgorithm("save");
				break;
		}
	}
}
