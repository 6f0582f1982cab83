/*
 * Routes clicks on the first shift-implants page to the fragment and passes the clicked view
 * through. Action 0 goes to onGoAheadClick; every other code goes to onSaveClick. No status is set
 * here.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants;

import android.view.View;

/**
 * OnClickListener for ShiftImplantsFirstPageFragment
 *
 */

public final class ShiftImplantsFirstPageClickListener implements View.OnClickListener
{
	public final int action;
	public final ShiftImplantsFirstPageFragment fragment;
	
	public ShiftImplantsFirstPageClickListener(ShiftImplantsFirstPageFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch(action)
		{
			// Any code other than 0, not just 1, falls through to the save handler.
			case 0:
				fragment.onGoAheadClick(view);
				break;
			default:
				fragment.onSaveClick(view);
				break;
		}
	}
}
