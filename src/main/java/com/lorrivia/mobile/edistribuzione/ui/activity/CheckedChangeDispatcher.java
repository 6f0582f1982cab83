/*
 * Routes a compound button's checked change to a static handler on one of three fragments, picking
 * the handler by the integer code fixed at construction, and passes the cast target, the button
 * and the new state to that handler.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.widget.CompoundButton;

import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.MainModifyMenuFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsSecondPageFragment;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
	public final int action;
	public final Object target;

	/**
	 * The codes of the switch map to fixed screens; any other value does nothing.
	 */
	public CheckedChangeDispatcher(Object obj, int i) {
		this.action = i;
		this.target = obj;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		switch (this.action) {
			case 2:
				// Code 2 casts the target to NetworkPowerOutageFirstPageFragment, so a target of
				// another type throws ClassCastException here; each code must be created with a
				// matching target.
				NetworkPowerOutageFirstPageFragment.onDeliverySwitchChanged((NetworkPowerOutageFirstPageFragment) this.target, compoundButton, z);
				return;
			case 5:
				MainModifyMenuFragment.onBiometricCheckedChanged((MainModifyMenuFragment) this.target, compoundButton, z);
				return;
			case 9:
				ShiftImplantsSecondPageFragment.onAcknowledgementChanged((ShiftImplantsSecondPageFragment) this.target, compoundButton, z);
				return;
			default:
				return;
		}
	}
}
