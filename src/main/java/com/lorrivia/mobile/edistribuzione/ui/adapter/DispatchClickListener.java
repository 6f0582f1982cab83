/*
 * Single click listener that picks one of twelve branches by id, covering adapter row callbacks, a
 * POD filter step, registration and password confirm buttons, and dialog buttons. The two untyped
 * values are cast only inside onClick. A mismatch between the id and the objects passed therefore
 * shows up as a ClassCastException on the first click, not at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.lorrivia.mobile.edistribuzione.model.PODFilter;
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView;
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView;
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationProfileNotPresentPresenterImpl;
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost;
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistJuridicalFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistProfileFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistSetPswFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswSetPswFragment;
import com.lorrivia.mobile.edistribuzione.ui.util.CancelPressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.ConfirmPressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativePressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.PositivePressListener;
import com.lorrivia.mobile.edistribuzione.ui.util.RetryPressListener;

/**
 * first and second are untyped. The id fixes which types they must hold: ids 0–2 take an owner and
 * an item, 3–6 a fragment and its code, and 7 and up a press listener and a Dialog.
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
		switch (this.id) {
			// Row click on a POD rubric entry. No position is passed, unlike the edit action that
			// MultiClickListener sends with id 0.
			case 0:
				((PodRubricAdapter) this.first).getPodRubricCallback().onPODClick((PODRubricItemView) this.second);
				return;
			case 1:
				((ShoppingCartAdapter) this.first).getShoppingCartCallback().onDeleteClick((ShoppingCartItemView) this.second);
				return;
			// Here first is the PODFilter and second the filter fragment. The city filter opens
			// only when a temporary province is set, since TextUtils.isEmpty treats both null and
			// an empty string as unset. The fragment's activity must implement PODListHost, and
			// requireActivity throws if the fragment is not attached.
			case 2:
				if (!TextUtils.isEmpty(((PODFilter) this.first).getTempProvince())) {
					((PODListHost) ((PODFilterFragment) this.second).requireActivity()).requestOpenFilterCity();
				}
				return;
			// The fragment is both the receiver and the first argument. Second is the code string,
			// passed along with the clicked view.
			case 3:
				((FullRegistrationNoExistJuridicalFragment) this.first).onRegisterClicked((FullRegistrationNoExistJuridicalFragment) this.first, (String) this.second, view);
				return;
			// Goes through the fragment's presenter, which must be a
			// FullRegistrationProfileNotPresentPresenterImpl, instead of calling the fragment
			// itself.
			case 4:
				((FullRegistrationProfileNotPresentPresenterImpl) ((FullRegistrationNoExistProfileFragment) this.first).getPresenter()).onButtonPress((String) this.second);
				return;
			// Static handler that takes the fragment as an explicit argument, together with the
			// code string and the clicked view.
			case 5:
				FullRegistrationNoExistSetPswFragment.onConfirmClick((FullRegistrationNoExistSetPswFragment) this.first, (String) this.second, view);
				return;
			case 6:
				((ResetPswSetPswFragment) this.first).onConfirmClick((String) this.second, view);
				return;
			// Ids 7 and 8 leave both the listener call and the dismissal to DialogUtil, which
			// receives the dialog and the clicked view.
			case 7:
				DialogUtil.INSTANCE.onPositiveButtonClicked((PositivePressListener) this.first, (Dialog) this.second, view);
				return;
			case 8:
				DialogUtil.INSTANCE.onNegativeButtonClicked((NegativePressListener) this.first, (Dialog) this.second, view);
				return;
			// Ids 9 and 10, like the default branch, run the listener before dismissing, so
			// onPress runs while the dialog is still showing. If onPress throws, dismiss is
			// skipped and the dialog stays open.
			case 9:
				((ConfirmPressListener) this.first).onPress();
				((Dialog) this.second).dismiss();
				return;
			case 10:
				((RetryPressListener) this.first).onPress();
				((Dialog) this.second).dismiss();
				return;
			default:
				// Any id of 11 or above, and any negative id, lands on the upload-file handler, whose
				// listener is the dialog's CancelPressListener.
				((CancelPressListener) this.first).onPress();
				((Dialog) this.second).dismiss();
				return;
		}
	}
}
