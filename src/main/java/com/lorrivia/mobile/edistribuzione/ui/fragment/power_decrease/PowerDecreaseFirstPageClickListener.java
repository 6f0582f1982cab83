/*
 * Handles the help, go-ahead and save-as-draft buttons of the first power-decrease page. The last
 * two set the request's status, then ask the fragment to run a named step on it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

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
		switch(selector) {
		case 0:
			// The fragment stores its state first; the help listener, if set, then receives the
			// request.
			fragment.saveRequestState();
			if (fragment.getPowerDecreaseListener() != null) fragment.getPowerDecreaseListener().onCompilationHelpPress(fragment.getPowerDecreaseRequest());
			break;
		case 1:
			if (fragment.getPresenter().isPowerOK(((EditText) fragment.requireView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString())) {
				// A request already marked as draft keeps that status; any other status becomes
				// initialized.
				if (!"Bozza".equals(fragment.getPowerDecreaseRequest().getStatus())) {
					fragment.getPowerDecreaseRequest().setStatus("Inizializzata");
				}
				fragment.startAlgorithm("goAheadFirstStep");
			} else {
				fragment.showPowerPopupError();
			}
			break;
		default:
			// Draft save accepts an empty power field; non-empty text must pass the presenter's
			// check, or the error popup shows and nothing is saved.
			if (((EditText) fragment.requireView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString().length() > 0) {
				if (!fragment.getPresenter().isPowerOK(((EditText) fragment.requireView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString())) {
					fragment.showPowerPopupError();
					return;
				}
			}
			fragment.getPowerDecreaseRequest().setStatus("Bozza");
			fragment.startAlgorithm("save");
			break;
		}
	}

}
