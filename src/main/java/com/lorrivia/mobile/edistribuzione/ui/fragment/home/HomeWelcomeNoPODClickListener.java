package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import android.view.View;

public final class HomeWelcomeNoPODClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeWelcomeNoPODFragment fragment;

    public HomeWelcomeNoPODClickListener(HomeWelcomeNoPODFragment homeWelcomeNoPODFragment, int i) {
        this.mode = i;
        this.fragment = homeWelcomeNoPODFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 maps to the first button handler; every other mode maps to the second.
        switch (this.mode) {
            case 0:
                HomeWelcomeNoPODFragment.onFirstButtonClick(this.fragment, view);
                return;
            default:
                HomeWelcomeNoPODFragment.onSecondButtonClick(this.fragment, view);
                return;
        }
    }
}
