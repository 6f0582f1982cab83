package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistSetPswFragment;

/**
 * first and second are untyped. The id fixes which types they must hold: id 5 takes the password
 * fragment and its code.
 */
public final class DispatchClickListener implements View.OnClickListener {
	// Selects which click handler runs.
	public final int id;
	public final Object first;
	public final Object second;

	public DispatchClickListener(Object first, Object second, int id) {
		this.id = id;
		this.first = first;
		this.second = second;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Types are checked only here. A pair that does not match its id throws ClassCastException
		// on click, not at construction.
		switch (this.id) {
			case 5:
				FullRegistrationNoExistSetPswFragment.onConfirmClick((FullRegistrationNoExistSetPswFragment) this.first, (String) this.second, view);
				return;
			default:
				return;
		}
	}
}
