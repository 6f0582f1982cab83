package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision;

import android.view.View;

/**
 * OnClickListener for SubdivisionSecondPageFragment
 *
 */

public final class SubdivisionSecondPageClickListener implements View.OnClickListener
{
	/**
	 * action 0 sends; any other value saves, so an unexpected action value saves instead of
	 * failing.
	 */
	public final int action;
	public final SubdivisionSecondPageFragment fragment;
	
	public SubdivisionSecondPageClickListener(SubdivisionSecondPageFragment fragment, int action)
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
				SubdivisionSecondPageFragment.onSendClick(fragment, view);
				break;
			default:
				SubdivisionSecondPageFragment.onSaveClick(fragment, view);
				break;
		}
	}
}
