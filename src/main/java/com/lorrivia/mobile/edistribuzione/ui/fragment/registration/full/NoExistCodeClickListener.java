package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;

public final class NoExistCodeClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final FullRegistrationNoExistCodeFragment fragment;

    public NoExistCodeClickListener(FullRegistrationNoExistCodeFragment fullRegistrationNoExistCodeFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fullRegistrationNoExistCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The test is inverted here too: 0 enters the code, and any nonzero value requests a new
        // code.
        if (this.actionId != 0) {
            FullRegistrationNoExistCodeFragment.onSendNewCodeClick(this.fragment, view);
        } else {
            FullRegistrationNoExistCodeFragment.onEnterCodeClick(this.fragment, view);
        }
    }
}
