/*
 * Handles help, go-ahead and save on the first power-increase page. Both go-ahead and save need
 * the power field to pass the presenter's check, with the presenter cast to
 * PowerIncreaseFirstPageFragmentPresenterImpl; otherwise the error popup shows.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreaseFirstPageFragmentPresenterImpl;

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
		switch(selector) {
		case 0:
			// State is stored before the help listener, if set, receives the request.
			fragment.saveRequestState();
			if (fragment.getPowerIncreaseListener() != null) fragment.getPowerIncreaseListener().onCompilationHelpPress(fragment.getPowerIncreaseRequest());
			break;
		case 1:
			if (((PowerIncreaseFirstPageFragmentPresenterImpl) fragment.getPresenter()).isPowerOK(
					((EditText) fragment.requireView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString())) {
				// A draft keeps its status; any other becomes initialized before
				// "goAheadFirstStep" runs.
				if (!"Bozza".equals(fragment.getPowerIncreaseRequest().getStatus())) {
					fragment.getPowerIncreaseRequest().setStatus("Inizializzata");
				}
				fragment.startAlgorithm("goAheadFirstStep");
			} else {
				fragment.showPowerPopupError();
			}
			break;
		default:
			// Unlike the power-decrease pages, draft save has no empty-field exemption here: any
			// text the presenter rejects blocks the save and leaves the status unchanged.
			if (((PowerIncreaseFirstPageFragmentPresenterImpl) fragment.getPresenter()).isPowerOK(
					((EditText) fragment.requireView().findViewById(ViewIdentifiers.txt_data_request_power)).getText().toString())) {
				fragment.getPowerIncreaseRequest().setStatus("Bozza");
				fragment.startAlgorithm("save");
			} else {
				fragment.showPowerPopupError();
			}
			break;
		}
	}

}
