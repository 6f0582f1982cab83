/*
 * Routes clicks on the legal-entity registration screen to fragment methods chosen by actionId.
 * Each call passes the fragment as its first argument and also the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;

public final class NoExistJuridicalClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final FullRegistrationNoExistJuridicalFragment fragment;

    public NoExistJuridicalClickListener(FullRegistrationNoExistJuridicalFragment fullRegistrationNoExistJuridicalFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fullRegistrationNoExistJuridicalFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens terms and conditions, 1 the privacy info, and any other value switches to the
        // physical-person tab.
        if (this.actionId == 0) {
            this.fragment.onTermsConditionsClicked(this.fragment, view);
        } else if (this.actionId == 1) {
            this.fragment.onInfoPrivacyClicked(this.fragment, view);
        } else {
            this.fragment.onPhysicalTabClicked(this.fragment, view);
        }
    }
}
