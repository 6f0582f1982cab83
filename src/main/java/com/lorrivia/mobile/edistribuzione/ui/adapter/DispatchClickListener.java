package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.app.Dialog;
import android.view.View;

import com.lorrivia.mobile.edistribuzione.model.PODFilter;
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView;
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView;
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistJuridicalFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistProfileFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistSetPswFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswSetPswFragment;
import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil;
import com.lorrivia.mobile.edistribuzione.ui.util.ImageSourceDialog;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativePressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.PositivePressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

/**
 * first and second are untyped. The id fixes which types they must hold: ids 0–2 take an owner and
 * an item, 3–6 a fragment and a link string, and 7 and up a press listener and a Dialog.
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
			case 0:
				PodRubricViewHolder.onItemClick((PODRubricAdapter) this.first, (PODRubricItemView) this.second, view);
				return;
			case 1:
				ShoppingCartViewHolder.onDeleteClick((ShoppingCartAdapter) this.first, (ShoppingCartItemView) this.second, view);
				return;
			case 2:
				PODFilterFragment.onFilterItemClick((PODFilter) this.first, (PODFilterFragment) this.second, view);
				return;
			case 3:
				FullRegistrationNoExistJuridicalFragment.onLinkClick((FullRegistrationNoExistJuridicalFragment) this.first, (String) this.second, view);
				return;
			case 4:
				FullRegistrationNoExistProfileFragment.onLinkClick((FullRegistrationNoExistProfileFragment) this.first, (String) this.second, view);
				return;
			case 5:
				FullRegistrationNoExistSetPswFragment.onLinkClick((FullRegistrationNoExistSetPswFragment) this.first, (String) this.second, view);
				return;
			case 6:
				ResetPswSetPswFragment.onLinkClick((ResetPswSetPswFragment) this.first, (String) this.second, view);
				return;
			case 7:
				DialogUtil.onPositiveClick((PositivePressListener) this.first, (Dialog) this.second, view);
				return;
			case 8:
				DialogUtil.onNegativeClick((NegativePressListener) this.first, (Dialog) this.second, view);
				return;
			case 9:
				ImageSourceDialog.onConfirmClick((ConfirmPressListener) this.first, (Dialog) this.second, view);
				return;
			case 10:
				ImageSourceDialog.onRetryClick((RetryPressListener) this.first, (Dialog) this.second, view);
				return;
			default:
				// Any id of 11 or above, and any negative id, lands on the cancel handler.
				ImageSourceDialog.onCancelClick((CancelPressListener) this.first, (Dialog) this.second, view);
				return;
		}
	}
}
