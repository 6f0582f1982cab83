/*
 * Triggers the second shift-counter page's mandatory-field check whenever the spinner selection
 * changes. A cleared selection triggers nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemSelectedListener for com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterSecondPageFragment
 * 
 */

public final class ShiftCounterSecondPageSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final ShiftCounterSecondPageFragment fragment;
	
	public ShiftCounterSecondPageSpinnerListener(ShiftCounterSecondPageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The position and id are not passed on; the fragment call only triggers the check.
		fragment.checkGoAheadMandatory();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
