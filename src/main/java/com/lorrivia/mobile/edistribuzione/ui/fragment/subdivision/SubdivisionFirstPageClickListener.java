/*
 * Maps clicks on the first subdivision page. Action 0 advances with "goAheadFirstStep" and any
 * other code saves with "save", each after adjusting the request status.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision;

import android.view.View;

/**
 * OnClickListener for SubdivisionFirstPageFragment
 *
 */

public final class SubdivisionFirstPageClickListener implements View.OnClickListener
{
	public final int action;
	public final SubdivisionFirstPageFragment fragment;
	
	public SubdivisionFirstPageClickListener(SubdivisionFirstPageFragment fragment, int action)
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
				// A "Bozza" request stays "Bozza" when advancing. Anything else, null status
				// included, becomes "Inizializzata".
				if (!"Bozza".equals(fragment.getSubdivisionRequest().getStatus()))
					fragment.getSubdivisionRequest().setStatus("Inizializzata");
				fragment.startAlgorithm("goAheadFirstStep");
				break;
			default:
				fragment.getSubdivisionRequest().setStatus("Bozza");
				fragment.startAlgorithm("save");
				break;
		}
	}
}
