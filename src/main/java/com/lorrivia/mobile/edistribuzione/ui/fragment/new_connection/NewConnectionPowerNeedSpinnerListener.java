package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * OnItemSelectedListener class used within the fragment
 * to show or hide the other power need fields
 */
public final class NewConnectionPowerNeedSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Reference to the NewConnectionFirstPageFragment
     */
    final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     */
    public NewConnectionPowerNeedSpinnerListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment) {
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Handle the Power Need Spinner behavior
     * @param adapterView The AdapterView where the selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Both other-power-need views share this one value, so they are always shown or hidden
        // together.
        int visible;

        // The other power need fields are shown only for position 21
        if (position == 21) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }
        ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_power_need)).setVisibility(visible);
        ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_power_need)).setVisibility(visible);
        // Called on every selection, after the visibility update.
        fragment.checkGoAheadMandatory();
    }

    /**
     * Clearing the selection leaves the other-power-need fields as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
