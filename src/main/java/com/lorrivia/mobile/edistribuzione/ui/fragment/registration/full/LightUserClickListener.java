/*
 * Handles the two buttons of the light-user registration screen by calling the host activity,
 * which must implement RegistrationView.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView;

public final class LightUserClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final FullRegistrationLightUserFragment fragment;

    public LightUserClickListener(FullRegistrationLightUserFragment fullRegistrationLightUserFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fullRegistrationLightUserFragment;
    }

    @Override
    public final void onClick(View view) {
        // actionId 0 opens the login web page; any non-zero value opens the e-mail input instead,
        // so an unexpected id falls into the e-mail branch.
        if (this.actionId != 0) {
            ((RegistrationView) this.fragment.requireActivity()).onOpenEmailInput();
        } else {
            ((RegistrationView) this.fragment.requireActivity()).openLoginWebPage();
        }
    }
}
