package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemSelectedListener class used when both the save and the go ahead
 * mandatory checks should run due to a spinner selection
 */
public final class NewConnectionSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Reference to the NewConnectionFirstPageFragment
     */
    final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     */
    public NewConnectionSpinnerListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment) {
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Calls <code>checkSaveMandatory</code> and <code>checkGoAheadMandatory</code>
     * @param adapterView The AdapterView where the selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Both checks run on every selection, whatever the position, with save checked before go
        // ahead.
        fragment.checkSaveMandatory();
        fragment.checkGoAheadMandatory();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
