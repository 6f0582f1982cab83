/*
 * Forwards an accept on the tracking filter to the tracking listener as a practice-search click,
 * reading the listener from the fragment when the accept happens.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingListener;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * OnAcceptedListener for TrackingFilterFragment
 * 
 */

public final class TrackingFilterAcceptListener implements AcceptedListener
{
	final TrackingFilterFragment fragment;
	
	public TrackingFilterAcceptListener(TrackingFilterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onAccepted()
	{
		TrackingListener trackingView = fragment.trackingListener;
		
		// When the listener is null, the accept is dropped.
		if(trackingView != null)
			trackingView.onSearchPracticeClick();
	}
}
