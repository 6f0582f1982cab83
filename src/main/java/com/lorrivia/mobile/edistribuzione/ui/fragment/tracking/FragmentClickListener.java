/*
 * One listener type serves five fragments and a dialog. The action code picks the branch, and the
 * stored target is cast to the type that branch expects. The field is typed as
 * View.OnCreateContextMenuListener, which fragments and Dialog both implement. A code that does
 * not match its target therefore fails with ClassCastException at click time, not at construction.
 * Any code outside 0 to 4 treats the target as a Dialog.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidatePhonePresenter;
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView;
import com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number.ValidateCodeNumberFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number.ValidatePhoneNumberFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFourthPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFourthPageFragment;
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

import kotlin.text.StringsKt;

/**
 * OnClickListener shared by several fragments and a dialog, chosen by action
 *
 */

public final class FragmentClickListener implements View.OnClickListener
{
	public final int action;
	/**
	 * This is the fragment or dialog the click acts on, and its real type must match the action
	 * code.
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
			{
				TrackingInsertCodeFragment fragment = (TrackingInsertCodeFragment) listener;
				// Case 0 passes the typed code as-is to the tracking listener's search, and skips
				// the call when no listener is attached.
				if (fragment.getTrackingListener() != null) fragment.getTrackingListener().onSearchButtonPress(fragment.requireView().<EditText>findViewById(ViewIdentifiers.txt_data_code).getText().toString());
				break;
			}
			case 1:
			{
				ValidateCodeNumberFragment fragment = (ValidateCodeNumberFragment) listener;
				// The entered code is passed to confirmCode untrimmed, unlike the phone number in
				// case 2.
				fragment.confirmCode(fragment.requireView().<EditText>findViewById(R.id.et_code).getText().toString());
				break;
			}
			case 2:
			{
				ValidatePhoneNumberFragment fragment = (ValidatePhoneNumberFragment) listener;
				// Case 2 locks the orientation, hides the confirm button so it cannot be tapped
				// again, and shows the loading indicator before calling the presenter.
				ScreenOrientation.lockOrientation(fragment, true);
				fragment.requireView().findViewById(ViewIdentifiers.btn_confirm_phone).setVisibility(View.GONE);
				// The presenter receives the prefix string resource followed by the trimmed input.
				// For input " 123 ", only "123" is appended after the prefix.
				fragment.requireView().findViewById(ViewIdentifiers.pb_loading).setVisibility(View.VISIBLE);
				((ValidatePhonePresenter) fragment.getPresenter()).onPhoneInput(
						fragment.getString(R.string.text_prefix_phone) + StringsKt.trim((CharSequence) fragment.requireView().<EditText>findViewById(ViewIdentifiers.et_phone).getText().toString()).toString());
				break;
			}
			case 3:
			{
				VerifyCounterFourthPageFragment fragment = (VerifyCounterFourthPageFragment) listener;
				// Cases 3 and 4 invalidate the feedback view's timer first. This happens even when
				// no listener is attached and going home is skipped.
				fragment.requireView().<CustomFeedbackView>findViewById(R.id.feedback_layout).invalidateTimer();
				if (fragment.getVerifyCounterListener() != null) fragment.getVerifyCounterListener().goToHome();
				break;
			}
			case 4:
			{
				VerifyTensionFourthPageFragment fragment = (VerifyTensionFourthPageFragment) listener;
				// This mirrors case 3 for the tension fragment and its own listener.
				fragment.requireView().<CustomFeedbackView>findViewById(R.id.feedback_layout).invalidateTimer();
				if (fragment.getVerifyTensionListener() != null) fragment.getVerifyTensionListener().goToHome();
				break;
			}
			// the image source dialog's cancel button
			default:
				((Dialog) listener).dismiss();
				break;
		}
	}
}
