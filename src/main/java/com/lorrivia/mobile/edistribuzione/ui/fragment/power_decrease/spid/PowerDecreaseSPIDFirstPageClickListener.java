package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid;

import android.view.View;

/**
 * Class to manage clicks for the first page of SPID variation
 */
public final class PowerDecreaseSPIDFirstPageClickListener implements View.OnClickListener {
	
	public final int selector;
	public final PowerDecreaseSPIDFirstPageFragment fragment;
	
	public PowerDecreaseSPIDFirstPageClickListener(PowerDecreaseSPIDFirstPageFragment fragment, int sel) {
		this.selector = sel;
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		// 0 opens compilation help and 1 goes ahead. Any other value saves, the same numbering as
		// the power-decrease first page.
		switch(selector) {
		case 0:
			PowerDecreaseSPIDFirstPageFragment.onCompilationHelpClick(fragment, view);
			break;
		case 1:
			PowerDecreaseSPIDFirstPageFragment.onGoAheadClick(fragment, view);
			break;
		default:
			PowerDecreaseSPIDFirstPageFragment.onSaveClick(fragment, view);
			break;
		}
	}
}
