/*
 * Delivers a date picked in a DatePickerDialog to the tracking search fragment. Action 0 sets it
 * as the start date and any other code as the end date.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * OnDateSetListener for TrackingSearchPracticeFragment
 * 
 */

public final class TrackingSearchDateSetListener implements DatePickerDialog.OnDateSetListener
{
	public final int action;
	public final TrackingSearchPracticeFragment fragment;
	
	public TrackingSearchDateSetListener(TrackingSearchPracticeFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
	{
		switch(action)
		{
			case 0:
				// DatePicker months are zero-based, so a March pick arrives as 2 and is passed on
				// unchanged, together with the picker view and the fragment itself.
				fragment.updateStartDate(fragment, view, year, month, dayOfMonth);
				break;
			default:
				fragment.updateEndDate(fragment, view, year, month, dayOfMonth);
				break;
		}
	}
}
