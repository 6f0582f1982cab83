package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

/**
 * Click listener that forwards to one of DrawerMainFragment's static
 * click handlers, chosen by index.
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
        // Only index 0 opens profile editing. Every other index logs out, so a wrong index logs
        // the user out.
        switch (index) {
            case 0: DrawerMainFragment.onModifyProfileClick(fragment, view); break;
            default: DrawerMainFragment.onLogoutClick(fragment, view); break;
        }
    }
}
