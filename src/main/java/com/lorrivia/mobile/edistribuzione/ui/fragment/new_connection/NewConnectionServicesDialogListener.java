package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * AcceptedListener class
 */
public final class NewConnectionServicesDialogListener implements AcceptedListener {

    /**
     * Reference to the Fragment
     */
    final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     */
    public NewConnectionServicesDialogListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment) {
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Goes to the services menu when accepted
     */
    @Override
    public void onAccepted() {
        // If the fragment has no newConnectionListener, accepting the dialog does nothing here.
        if (fragment.newConnectionListener != null) {
            fragment.newConnectionListener.goToServicesMenu();
        }
    }
}
