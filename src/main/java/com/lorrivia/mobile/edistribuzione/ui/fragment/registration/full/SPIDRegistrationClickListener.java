/*
 * Routes clicks on the SPID registration screen to static companion methods, each given the
 * fragment and the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;

public final class SPIDRegistrationClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final SPIDRegistrationFragment fragment;

    public SPIDRegistrationClickListener(SPIDRegistrationFragment sPIDRegistrationFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = sPIDRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to onUseSpidClick and 1 to onSignClick; every other value closes the screen
        // through onCloseClick.
        if (this.actionId == 0) {
            SPIDRegistrationFragment.Companion.onUseSpidClick(this.fragment, view);
        } else if (this.actionId == 1) {
            SPIDRegistrationFragment.Companion.onSignClick(this.fragment, view);
        } else {
            SPIDRegistrationFragment.Companion.onCloseClick(this.fragment, view);
        }
    }
}
