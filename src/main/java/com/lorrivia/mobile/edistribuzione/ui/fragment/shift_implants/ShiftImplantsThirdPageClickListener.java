/*
 * Handles clicks on the third shift-implants page by setting the request status and then starting
 * the fragment's "send" or "save" algorithm, as chosen by the action code.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants;

import android.view.View;

/**
 * ShiftImplantsThirdPageFragment OnClickListener
 *
 */

public final class ShiftImplantsThirdPageClickListener implements View.OnClickListener
{
	public final int action;
	public final ShiftImplantsThirdPageFragment fragment;
	
	public ShiftImplantsThirdPageClickListener(ShiftImplantsThirdPageFragment fragment, int action)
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
				// Before sending, a request whose status is not "Bozza", null included, is moved
				// to "Inizializzata".
				if (!"Bozza".equals(fragment.getShiftImplantsRequest().getStatus())) fragment.getShiftImplantsRequest().setStatus("Inizializzata");
				fragment.startAlgorithm("send");
				break;
			default:
				// Any non-zero code saves, and first forces the status to "Bozza".
				fragment.getShiftImplantsRequest().setStatus("Bozza");
				fragment.startAlgorithm("save");
				break;
		}
	}
}
