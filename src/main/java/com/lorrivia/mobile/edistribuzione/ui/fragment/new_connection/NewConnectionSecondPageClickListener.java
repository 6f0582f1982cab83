package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import android.view.View;

/**
 * Action listeners
 */
public final class NewConnectionSecondPageClickListener implements View.OnClickListener {

    /**
     * Index of the view
     */
    public final int index;
    /**
     * Reference to the Fragment
     */
    public final NewConnectionSecondPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionSecondPageFragment
     * @param i
     */
    public NewConnectionSecondPageClickListener(NewConnectionSecondPageFragment newConnectionSecondPageFragment, int i) {
        index = i;
        fragment = newConnectionSecondPageFragment;
    }

    /**
     * Associated behavior of some views
     * @param view The view that was tapped
     */
    @Override
    public final void onClick(View view) {
        // Only index 0 goes ahead. Every other value saves, so a new button needs its own case
        // before default.
        switch (index) {
            case 0:
                NewConnectionSecondPageFragment.onGoAheadClicked(fragment, view);
                break;
            default:
                NewConnectionSecondPageFragment.onSaveClicked(fragment, view);
                break;
        }
    }
}
