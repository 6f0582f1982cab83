/*
 * Sends a dialog's positive button press on the new connection first page to the fragment's
 * newConnectionListener, which is asked to go to the home screen.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import com.lorrivia.mobile.edistribuzione.ui.util.PositivePressListener;

/**
 * Dialog listener
 */
public final class NewConnectionPositiveDialogListener implements PositivePressListener {

    /**
     * Reference to the Fragment
     */
    final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     */
    public NewConnectionPositiveDialogListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment) {
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Associated behavior of the positive button
     */
    @Override
    public void onPositivePress() {
        // The listener is read at press time, and if none is set the press does nothing.
        if (fragment.newConnectionListener != null) {
            fragment.newConnectionListener.goToHome();
        }
    }
}
