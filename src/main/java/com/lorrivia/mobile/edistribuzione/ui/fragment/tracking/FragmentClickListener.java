package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import android.app.Dialog;
import android.view.View;

import com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number.ValidateCodeNumberFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number.ValidatePhoneNumberFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFourthPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFourthPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.util.ImageSourceDialog;

/**
 * OnClickListener shared by several fragments and a dialog, chosen by action
 *
 */

public final class FragmentClickListener implements View.OnClickListener
{
	/**
	 * action fixes both the handler and the type listener must have: 0 to 4 need the matching
	 * fragment, and any other value needs a Dialog.
	 */
	public final int action;
	/**
	 * A mismatched action and listener pair builds fine but throws ClassCastException on click.
	 * Fragments and Dialog both implement this interface.
	 */
	public final View.OnCreateContextMenuListener listener;
	
	public FragmentClickListener(View.OnCreateContextMenuListener listener, int action)
	{
		this.action = action;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch(action)
		{
			case 0:
				TrackingInsertCodeFragment.onSearchButtonClick((TrackingInsertCodeFragment) listener, view);
				break;
			case 1:
				ValidateCodeNumberFragment.onConfirmClicked((ValidateCodeNumberFragment) listener, view);
				break;
			case 2:
				ValidatePhoneNumberFragment.onConfirmClicked((ValidatePhoneNumberFragment) listener, view);
				break;
			case 3:
				VerifyCounterFourthPageFragment.handleGoHomeClick((VerifyCounterFourthPageFragment) listener, view);
				break;
			case 4:
				VerifyTensionFourthPageFragment.handleGoHomeClick((VerifyTensionFourthPageFragment) listener, view);
				break;
			default:
				ImageSourceDialog.dismissDialogOnClick((Dialog) listener, view);
				break;
		}
	}
}
