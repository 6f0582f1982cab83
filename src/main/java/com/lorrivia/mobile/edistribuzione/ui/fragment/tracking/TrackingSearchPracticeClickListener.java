/*
 * Routes the tracking search page's buttons to static handlers on the fragment, passing the
 * fragment and the clicked view. Codes 0 to 3 mean search, practice type, start date and end date.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import android.view.View;

/**
 * OnClickListener for TrackingSearchPracticeFragment
 *
 */

public final class TrackingSearchPracticeClickListener implements View.OnClickListener
{
	public final int action;
	public final TrackingSearchPracticeFragment fragment;
	
	public TrackingSearchPracticeClickListener(TrackingSearchPracticeFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Every code outside 0 to 3, negatives included, reaches the clear handler. An unexpected
		// code therefore clears the search instead of raising an error.
		switch(action)
		{
			case 0:
				TrackingSearchPracticeFragment.onSearchClick(fragment, view);
				break;
			case 1:
				TrackingSearchPracticeFragment.onPracticeTypeClick(fragment, view);
				break;
			case 2:
				TrackingSearchPracticeFragment.onStartDateClick(fragment, view);
				break;
			case 3:
				TrackingSearchPracticeFragment.onEndDateClick(fragment, view);
				break;
			default:
				TrackingSearchPracticeFragment.onClearClick(fragment, view);
				break;
		}
	}
}
