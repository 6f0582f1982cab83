package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase;

import android.view.View;

/**
 * Class to manage clicks for the first page of Power Variation
 */
public final class PowerIncreaseFirstPageClickListener implements View.OnClickListener
{
	
	public final int selector;
	public final PowerIncreaseFirstPageFragment fragment;
	
	public PowerIncreaseFirstPageClickListener(PowerIncreaseFirstPageFragment fragment, int sel) {
		this.selector = sel;
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		// 0 opens compilation help and 1 goes ahead. Every other value saves, matching the
		// power-decrease first page numbering.
		switch(selector) {
		case 0:
			PowerIncreaseFirstPageFragment.onCompilationHelpClick(fragment, view);
			break;
		case 1:
			PowerIncreaseFirstPageFragment.onGoAheadClick(fragment, view);
			break;
		default:
			PowerIncreaseFirstPageFragment.onSaveClick(fragment, view);
			break;
		}
	}

}
