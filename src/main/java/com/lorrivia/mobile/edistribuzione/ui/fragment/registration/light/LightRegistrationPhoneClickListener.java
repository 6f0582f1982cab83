package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light;

import android.view.View;

/**
 * Serves two buttons. The fragment creates one instance per button, with the index of the handler
 * it should call.
 */
public final class LightRegistrationPhoneClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final LightRegistrationPhoneFragment fragment;

    public LightRegistrationPhoneClickListener(LightRegistrationPhoneFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    // Dispatches to the fragment handler selected by actionIndex
    @Override
    public final void onClick(View view) {
        switch (actionIndex) {
            case 0:
                LightRegistrationPhoneFragment.onConfirmPhoneClick(fragment, view);
                return;
            // Every index other than 0 goes to the terms handler, so a new action needs its own
            // case above this one.
            default:
                LightRegistrationPhoneFragment.onTermsClick(fragment, view);
                return;
        }
    }
}
