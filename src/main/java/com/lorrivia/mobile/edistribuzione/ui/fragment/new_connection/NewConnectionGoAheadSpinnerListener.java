package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemSelectedListener class used when the <code>checkGoAheadMandatory</code>
 * should be called due to a spinner selection
 */
public final class NewConnectionGoAheadSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Reference to the NewConnectionFirstPageFragment
     */
    final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     */
    public NewConnectionGoAheadSpinnerListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment) {
        // Unlike NewConnectionSpinnerListener, this listener reruns only the go-ahead check.
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Calls <code>checkGoAheadMandatory</code>
     * @param adapterView The AdapterView where the selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The save state is not recomputed here. A spinner that affects saving needs
        // NewConnectionSpinnerListener instead.
        fragment.checkGoAheadMandatory();
    }

    /**
     * Called when the selection disappears from the spinner
     * @param adapterView The AdapterView that now contains no selected item
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
