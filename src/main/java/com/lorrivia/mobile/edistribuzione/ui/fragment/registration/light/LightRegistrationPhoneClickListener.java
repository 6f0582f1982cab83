/*
 * One listener type serves two buttons of the phone step, and actionIndex, fixed at construction,
 * picks which. Index 0 submits the phone number, and every other index forwards the click to the
 * fragment's terms listener. Submitting locks the screen orientation and swaps the confirm button
 * for the loading indicator. Only then does it hand the number to the presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.registration.PhoneRegistrationPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

import kotlin.text.StringsKt;

public final class LightRegistrationPhoneClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final LightRegistrationPhoneFragment fragment;

    public LightRegistrationPhoneClickListener(LightRegistrationPhoneFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    // Runs what the fragment's own listener for the button selected by actionIndex runs
    @Override
    public final void onClick(View view) {
        switch (actionIndex) {
            case 0:
                ScreenOrientation.lockOrientation(fragment, true);
                // GONE hides the confirm button before the presenter call, so it cannot be tapped
                // a second time while the number is handled.
                fragment.getView().findViewById(ViewIdentifiers.btn_confirm_phone).setVisibility(View.GONE);
                // The presenter then gets prefix_phone followed by the et_phone text trimmed of
                // surrounding whitespace, so " 3331234567 " is sent as the prefix plus
                // "3331234567".
                fragment.getView().findViewById(ViewIdentifiers.pb_loading).setVisibility(View.VISIBLE);
                ((PhoneRegistrationPresenter) fragment.getPresenter()).onPhoneInput(
                        fragment.getString(R.string.prefix_phone) +
                                StringsKt.trim((CharSequence) ((EditText) fragment.getView().findViewById(ViewIdentifiers.et_phone)).getText().toString()).toString());
                return;
            default:
                fragment.getTermsOnClickListener().onClick(view);
                return;
        }
    }
}
