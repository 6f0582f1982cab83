package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import android.view.View;

/**
 * Action listeners
 */
public final class NewConnectionThirdPageClickListener implements View.OnClickListener {

    /**
     * Index of the view
     */
    public final int index;
    /**
     * Reference to the Fragment
     */
    public final NewConnectionThirdPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionThirdPageFragment
     * @param i
     */
    public NewConnectionThirdPageClickListener(NewConnectionThirdPageFragment newConnectionThirdPageFragment, int i) {
        index = i;
        fragment = newConnectionThirdPageFragment;
    }

    /**
     * Associated behavior of some views
     * @param view The view that was tapped
     */
    @Override
    public final void onClick(View view) {
        // Only index 0 sends. Every other value, negatives included, saves, so a new button needs
        // its own case before default.
        switch (index) {
            case 0:
                NewConnectionThirdPageFragment.onSendButtonClick(fragment, view);
                break;
            default:
                NewConnectionThirdPageFragment.onSaveButtonClick(fragment, view);
                break;
        }
    }
}
