package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease;

import android.view.View;

/**
 * Class to handle clicks for the First Page of Power Variation
 */
public final class PowerDecreaseFirstPageClickListener implements View.OnClickListener {
	
	public final int selector;
	public final PowerDecreaseFirstPageFragment fragment;
	
	public PowerDecreaseFirstPageClickListener(PowerDecreaseFirstPageFragment fragment, int sel) {
		this.fragment = fragment;
		this.selector = sel;
	}

	public final void onClick(View view) {
		// 0 opens compilation help and 1 goes ahead. Any other value saves, so an out-of-range
		// selector saves rather than failing.
		switch(selector) {
		case 0:
			PowerDecreaseFirstPageFragment.onCompilationHelpClick(fragment, view);
			break;
		case 1:
			PowerDecreaseFirstPageFragment.onGoAheadClick(fragment, view);
			break;
		default:
			PowerDecreaseFirstPageFragment.onSaveClick(fragment, view);
			break;
		}
	}

}
