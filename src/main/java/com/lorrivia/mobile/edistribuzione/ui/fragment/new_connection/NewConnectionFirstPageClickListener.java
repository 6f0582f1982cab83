package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import android.view.View;

/**
 * Action listeners
 */
public final class NewConnectionFirstPageClickListener implements View.OnClickListener {

    /**
     * Index of the view
     */
    public final int index;
    /**
     * Reference to the Fragment
     */
    public final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     * @param i
     */
    public NewConnectionFirstPageClickListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment, int i) {
        index = i;
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Associated behavior of some views
     * @param view The view that was tapped
     */
    @Override
    public final void onClick(View view) {
        // Indexes 0 to 3 map to monophase, threephase, medium tension and go ahead. Every other
        // value, not only 4, runs the save button's code.
        switch (index) {
            case 0:
                fragment.onTensionButtonPress("BM");
                break;
            case 1:
                fragment.onTensionButtonPress("BT");
                break;
            case 2:
                fragment.onTensionButtonPress("MT");
                break;
            case 3:
                if (!"Bozza".equals(fragment.getNewConnectionRequest().getStatus())) {
                    fragment.getNewConnectionRequest().setStatus("Inizializzata");
                }
                fragment.startAlgorithm("goAheadFirstStep");
                break;
            default:
                fragment.getNewConnectionRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
