/*
 * Handles a dialog's negative button on the new connection first page by resetting the immobile
 * type spinner, found in the fragment's view, to its first item.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativePressListener;

/**
 * Dialog listener
 */
public final class NewConnectionNegativeDialogListener implements NegativePressListener {

    /**
     * Reference to the Fragment
     */
    final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     */
    public NewConnectionNegativeDialogListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment) {
        // onNegativePress goes through fragment.getView(), so it must only run while the
        // fragment's view exists; before the view is created or after it is destroyed, getView()
        // returns null and the lookup would throw.
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Associated behavior of the negative button
     */
    @Override
    public void onNegativePress() {
        ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_immobile_type)).setSelection(0);
    }
}
