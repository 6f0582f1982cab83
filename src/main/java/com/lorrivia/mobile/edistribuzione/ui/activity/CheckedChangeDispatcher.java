package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.widget.CompoundButton;

import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCSecondPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.MainModifyMenuFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsSecondPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsSecondPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFirstPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFirstPageFragment;

/**
 * Sends a checked-change event to the static handler of the screen that owns the switch, chosen by
 * the action code.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
	public final int action;
	/**
	 * target must match the type the action expects. A mismatch throws ClassCastException on the
	 * first toggle, not at construction.
	 */
	public final Object target;

	/**
	 * Codes 0 to 10 map to fixed screens. Any other value, including negatives, reaches
	 * VerifyTensionFirstPageFragment.
	 */
	public CheckedChangeDispatcher(Object obj, int i) {
		this.action = i;
		this.target = obj;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		switch (this.action) {
			case 0:
				MeasuresActivity.handleModalCheckChanged((MeasuresActivity) this.target, compoundButton, z);
				return;
			case 1:
				FOCSecondPageFragment.handleCheckChanged((FOCSecondPageFragment) this.target, compoundButton, z);
				return;
			case 2:
				NetworkPowerOutageFirstPageFragment.onDeliverySwitchChanged((NetworkPowerOutageFirstPageFragment) this.target, compoundButton, z);
				return;
			case 3:
				NewConnectionFirstPageFragment.onDeliverySwitchCheckedChange((NewConnectionFirstPageFragment) this.target, compoundButton, z);
				return;
			case 4:
				PowerDecreaseSPIDFirstPageFragment.onConnectionFlagChanged((PowerDecreaseSPIDFirstPageFragment) this.target, compoundButton, z);
				return;
			case 5:
				MainModifyMenuFragment.onBiometricCheckedChanged((MainModifyMenuFragment) this.target, compoundButton, z);
				return;
			case 6:
				QuoteSimulatorFirstPageFragment.onPodCheckChanged((QuoteSimulatorFirstPageFragment) this.target, compoundButton, z);
				return;
			case 7:
				RequestTracedImplantsSecondPageFragment.onAcknowledgementChanged((RequestTracedImplantsSecondPageFragment) this.target, compoundButton, z);
				return;
			case 8:
				ShiftImplantsFirstPageFragment.onDeliverySwitchChanged((ShiftImplantsFirstPageFragment) this.target, compoundButton, z);
				return;
			case 9:
				ShiftImplantsSecondPageFragment.onAcknowledgementChanged((ShiftImplantsSecondPageFragment) this.target, compoundButton, z);
				return;
			case 10:
				VerifyCounterFirstPageFragment.onMotivationCheckedChanged((VerifyCounterFirstPageFragment) this.target, compoundButton, z);
				return;
			// This default is the only route to VerifyTensionFirstPageFragment. A new screen needs
			// its own explicit case; otherwise its events are cast to the wrong type here.
			default:
				VerifyTensionFirstPageFragment.onCheckedChanged((VerifyTensionFirstPageFragment) this.target, compoundButton, z);
				return;
		}
	}
}
