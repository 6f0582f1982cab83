package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;

public final class NoExistPhysicalClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final FullRegistrationNoExistPhysicalFragment fragment;

    public NoExistPhysicalClickListener(FullRegistrationNoExistPhysicalFragment fullRegistrationNoExistPhysicalFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fullRegistrationNoExistPhysicalFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 moves to the next step; any nonzero actionId goes back.
        if (this.actionId != 0) {
            FullRegistrationNoExistPhysicalFragment.onBackClick(this.fragment, view);
        } else {
            FullRegistrationNoExistPhysicalFragment.onNextClick(this.fragment, view);
        }
    }
}
