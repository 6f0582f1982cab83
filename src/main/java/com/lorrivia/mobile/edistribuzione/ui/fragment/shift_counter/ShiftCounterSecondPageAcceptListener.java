/*
 * Turns an accept on the second shift-counter page into a back press on the fragment's shift
 * counter listener, read from the fragment when the accept happens.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter;

import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterListener;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * AcceptedListener for ShiftCounterSecondPageFragment
 * 
 */

public final class ShiftCounterSecondPageAcceptListener implements AcceptedListener
{
	final ShiftCounterSecondPageFragment fragment;
	
	public ShiftCounterSecondPageAcceptListener(ShiftCounterSecondPageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onAccepted()
	{
		ShiftCounterListener shiftCounterView = fragment.shiftCounterListener;
		
		// With no listener attached, the accept does nothing.
		if(shiftCounterView != null)
			shiftCounterView.onBackPressed();
	}
}
