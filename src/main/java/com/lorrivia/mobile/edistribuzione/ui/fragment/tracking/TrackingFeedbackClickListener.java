package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import android.view.View;

/**
 * OnClickListener for TrackingFeedbackFragment
 *
 */

public final class TrackingFeedbackClickListener implements View.OnClickListener
{
	/**
	 * action 0 sends feedback; any other value takes the return path, so unexpected values never
	 * send.
	 */
	public final int action;
	public final TrackingFeedbackFragment fragment;
	
	public TrackingFeedbackClickListener(TrackingFeedbackFragment fragment, int action)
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
				TrackingFeedbackFragment.onSendButtonClick(fragment, view);
				break;
			default:
				TrackingFeedbackFragment.onReturnButtonClick(fragment, view);
				break;
		}
	}
}
