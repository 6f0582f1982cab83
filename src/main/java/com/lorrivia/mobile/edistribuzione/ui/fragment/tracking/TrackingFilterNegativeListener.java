/*
 * Answers a negative on the tracking filter by rebuilding the fragment's recycler view from a
 * newly created empty list, so no list is shared between calls.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

import java.util.ArrayList;

/**
 * OnNegativeListener for TrackingFilterFragment
 * 
 */

public final class TrackingFilterNegativeListener implements NegativeListener
{
	final TrackingFilterFragment fragment;
	
	public TrackingFilterNegativeListener(TrackingFilterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onNegative()
	{
		fragment.initRecyclerView(new ArrayList<>());
	}
}
