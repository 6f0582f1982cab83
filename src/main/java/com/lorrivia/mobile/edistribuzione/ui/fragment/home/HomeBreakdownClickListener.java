package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import android.view.View;

public final class HomeBreakdownClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeBreakdownFragment fragment;

    public HomeBreakdownClickListener(HomeBreakdownFragment homeBreakdownFragment, int i) {
        this.mode = i;
        this.fragment = homeBreakdownFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 triggers the first button handler, while every other mode triggers the second.
        switch (this.mode) {
            case 0:
                HomeBreakdownFragment.onFirstButtonClick(this.fragment, view);
                return;
            default:
                HomeBreakdownFragment.onSecondButtonClick(this.fragment, view);
                return;
        }
    }
}
