/*
 * Marks the first power-decrease page as edited whenever a bound checkable control changes state.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease;

import android.widget.CompoundButton;

/**
 * Class to handle checked listeners for the First page of Power Variation
 */
public final class PowerDecreaseFirstPageCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	public final int selector;
	public final PowerDecreaseFirstPageFragment fragment;
	
	public PowerDecreaseFirstPageCheckedListener(PowerDecreaseFirstPageFragment fragment, int sel) {
		this.fragment = fragment;
		this.selector = sel;
	}

	public final void onCheckedChanged(CompoundButton compButton, boolean checked) {
		switch(selector) {
		case 0:
			fragment.setAreFieldsModified(true);
			break;
		case 1:
			fragment.setAreFieldsModified(true);
			break;
		// Selectors 0 and 1 only flag the edit; any other selector also asks the fragment to
		// recheck whether the mandatory fields allow going ahead.
		default:
			fragment.setAreFieldsModified(true);
			fragment.checkGoAheadMandatory();
			break;
		}
	}

}
