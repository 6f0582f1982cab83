package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter;

import android.view.View;

/**
 * OnClickListener for ShiftCounterFirstPageFragment
 *
 */

public final class ShiftCounterFirstPageClickListener implements View.OnClickListener
{
	/**
	 * action picks the handler: 0 opens compilation help, 1 goes ahead, and any other value,
	 * negatives included, saves.
	 */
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
		switch(action)
		{
			case 0:
				ShiftCounterFirstPageFragment.onCompilationHelpClick(fragment,
						view);
				break;
			case 1:
				ShiftCounterFirstPageFragment.onGoAheadClick(fragment, view);
				break;
			default:
				ShiftCounterFirstPageFragment.onSaveClick(fragment, view);
				break;
		}
	}
}
