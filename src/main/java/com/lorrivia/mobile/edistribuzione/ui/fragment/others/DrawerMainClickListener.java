/*
 * Runs one of two DrawerMainFragment click actions, chosen by the stored index.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

import app.launch.ActivityLaunch;
import app.navigation.Navigator;

/**
 * Click listener that does what one of DrawerMainFragment's click
 * lambdas does, chosen by index.
 */
public final class DrawerMainClickListener
        implements android.view.View.OnClickListener {

    public final DrawerMainFragment fragment;
    public final int index;

    public DrawerMainClickListener(
            DrawerMainFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (index) {
            // Index 0 calls Navigator's openModifyProfile with a launch built from the host
            // activity.
            case 0: Navigator.INSTANCE.openModifyProfile(new ActivityLaunch(fragment.requireActivity(), false, null)); break;
            // Every other index logs out through the presenter.
            default: fragment.getPresenter().logout(); break;
        }
    }
}
