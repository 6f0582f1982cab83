/*
 * Sends a click to one of two EpinErrorFragment companion handlers, picked by the int given at
 * construction, and passes along the fragment and the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin;

import android.view.View;

public final class EpinErrorClickListener implements View.OnClickListener {
    public final int mode;
    public final EpinErrorFragment fragment;

    public EpinErrorClickListener(EpinErrorFragment epinErrorFragment, int i) {
        this.mode = i;
        this.fragment = epinErrorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the home handler; 1, negative values and anything else all reach the call
        // handler.
        switch (this.mode) {
            case 0:
                EpinErrorFragment.Companion.onHomeClick(this.fragment, view);
                return;
            default:
                EpinErrorFragment.Companion.onCallClick(this.fragment, view);
                return;
        }
    }
}
