/*
 * Handles help, go-ahead and save on the first SPID power-decrease page. Accepted actions set the
 * request's status, then ask the fragment to run "goAhead" or "save".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseFormPresenter;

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
		switch(selector) {
		case 0:
			// State is stored before the help listener, if set, receives the request.
			fragment.saveRequestState();
			if (fragment.getPowerDecreaseSPIDListener() != null) fragment.getPowerDecreaseSPIDListener().onCompilationHelpPress(fragment.getPowerDecreaseSPIDRequest());
			break;
		case 1:
			// The cast requires the fragment's presenter to be a PowerDecreaseFormPresenter; any
			// other type throws ClassCastException.
			PowerDecreaseFormPresenter presenter = (PowerDecreaseFormPresenter) fragment.getPresenter();
			if (presenter.isPowerOK(((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString())) {
				if (!"Bozza".equals(fragment.getPowerDecreaseSPIDRequest().getStatus())) {
					fragment.getPowerDecreaseSPIDRequest().setStatus("Inizializzata");
				}
				fragment.startAlgorithm("goAhead");
			} else {
				fragment.showPowerPopupError();
			}
			break;
		default:
			// Draft save passes when the power field is empty or valid; the presenter check runs
			// only for non-empty text because of the short-circuit. Otherwise the error popup
			// shows and the status stays unchanged.
			if (((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString().isEmpty() ||
				((PowerDecreaseFormPresenter) fragment.getPresenter()).isPowerOK(
					((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString())
			) {
				fragment.getPowerDecreaseSPIDRequest().setStatus("Bozza");
				fragment.startAlgorithm("save");
			} else {
				fragment.showPowerPopupError();
			}
			break;
		}
	}
}
