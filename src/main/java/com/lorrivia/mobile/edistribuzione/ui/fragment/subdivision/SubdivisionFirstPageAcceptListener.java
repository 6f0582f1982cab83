/*
 * Relays an accept from the first subdivision page to the fragment's subdivision listener, which
 * is asked to go to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision;

import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionListener;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * OnAcceptedListener for SubdivisionFirstPageFragment
 * 
 */

public final class SubdivisionFirstPageAcceptListener implements AcceptedListener
{
	final SubdivisionFirstPageFragment fragment;
	
	public SubdivisionFirstPageAcceptListener(SubdivisionFirstPageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onAccepted()
	{
		SubdivisionListener subdivisionView = fragment.subdivisionListener;
		
		// When no subdivision listener is attached, accepting has no effect.
		if(subdivisionView != null)
			subdivisionView.goToServicesMenu();
	}
}
