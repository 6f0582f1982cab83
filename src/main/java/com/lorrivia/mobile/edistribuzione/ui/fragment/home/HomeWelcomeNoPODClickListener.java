/*
 * Handles the enter and register buttons on the welcome screen without a POD. Both hide the
 * register button and then call the home listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

public final class HomeWelcomeNoPODClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeWelcomeNoPODFragment fragment;

    public HomeWelcomeNoPODClickListener(HomeWelcomeNoPODFragment homeWelcomeNoPODFragment, int i) {
        this.mode = i;
        this.fragment = homeWelcomeNoPODFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 runs the fragment's code for the enter button; every other mode its code for the
        // register button.
        switch (this.mode) {
            case 0:
                // The register button is hidden before the listener check, so it disappears even
                // when no listener is set and nothing opens.
                this.fragment.requireView().findViewById(ViewIdentifiers.register_btn).setVisibility(View.GONE);
                // The login page opens only when the fragment has a home listener.
                if (this.fragment.getHomeListener() != null) this.fragment.getHomeListener().openLoginPage();
                return;
            default:
                // requireView throws IllegalStateException if the view is gone, so this assumes
                // the click comes from the fragment's own layout.
                this.fragment.requireView().findViewById(ViewIdentifiers.register_btn).setVisibility(View.GONE);
                if (this.fragment.getHomeListener() != null) this.fragment.getHomeListener().onRegisterButtonClick();
                return;
        }
    }
}
