/*
 * When the user accepts, closes the right-hand menu through the drawer fragment's home event
 * listener, if one is set.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class DrawerPrefsAcceptListener implements AcceptedListener {
    final DrawerPrefsFragment fragment;

    public DrawerPrefsAcceptListener(DrawerPrefsFragment drawerPrefsFragment) {
        this.fragment = drawerPrefsFragment;
    }

    @Override
    public void onAccepted() {
        // The field is read when the user accepts, not at construction, so a listener set or
        // cleared later still takes effect; if it is null, nothing happens.
        MainActivityView mainActivityView = this.fragment.homeEventFlowListener;
        if (mainActivityView != null) {
            mainActivityView.closeRightMenu();
        }
    }
}
