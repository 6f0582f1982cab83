package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Moves focus to the POD field of HomeActivity once the user accepts.
 */
public final class DrawerMainAcceptListener implements AcceptedListener {
    final DrawerMainFragment fragment;

    public DrawerMainAcceptListener(DrawerMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host must be HomeActivity. Any other host throws ClassCastException, and a detached
     * fragment throws IllegalStateException.
     */
    @Override
    public void onAccepted() {
        ((HomeActivity) fragment.requireActivity()).requestFocusOnPOD();
    }
}
