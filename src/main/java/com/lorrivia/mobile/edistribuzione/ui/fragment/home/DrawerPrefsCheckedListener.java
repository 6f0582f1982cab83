/*
 * Forwards a checkbox change to one of three static DrawerPrefsFragment handlers, chosen by mode,
 * and passes the fragment, the button and its new checked state.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import android.widget.CompoundButton;

public final class DrawerPrefsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final DrawerPrefsFragment fragment;

    public DrawerPrefsCheckedListener(DrawerPrefsFragment drawerPrefsFragment, int i) {
        this.mode = i;
        this.fragment = drawerPrefsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 toggles the search-POD preference and 1 the home preference; every other value,
        // negative ones included, goes to the notifications handler.
        switch (this.mode) {
            case 0:
                DrawerPrefsFragment.onChkShowSearchPOD(this.fragment, compoundButton, z);
                return;
            case 1:
                DrawerPrefsFragment.onChkShowHome(this.fragment, compoundButton, z);
                return;
            default:
                DrawerPrefsFragment.onChkReceiveNotifications(this.fragment, compoundButton, z);
                return;
        }
    }
}
