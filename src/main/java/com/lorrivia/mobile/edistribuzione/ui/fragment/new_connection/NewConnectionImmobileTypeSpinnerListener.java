package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * OnItemSelectedListener class used within the fragment
 * to show or hide the immobile type and other use type fields
 */
public final class NewConnectionImmobileTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Reference to the NewConnectionFirstPageFragment
     */
    final NewConnectionFirstPageFragment fragment;

    /**
     * Constructor
     * @param newConnectionFirstPageFragment
     */
    public NewConnectionImmobileTypeSpinnerListener(NewConnectionFirstPageFragment newConnectionFirstPageFragment) {
        fragment = newConnectionFirstPageFragment;
    }

    /**
     * Handle the Immobile Use Type Spinner behavior
     * @param adapterView The AdapterView where the selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 1, 2 and 3 show the immobile-type title and spinner. Every other position
        // hides them.
        if (position == 1 || position == 2 || position == 3) {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.title_immobile_type)).setVisibility(View.VISIBLE);
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_immobile_type)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.title_immobile_type)).setVisibility(View.GONE);
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_immobile_type)).setVisibility(View.GONE);
        }
        // This check is independent of the one above. Position 6 shows the other-use-type fields,
        // and because 6 is outside 1 to 3, the immobile-type spinner is hidden at the same time.
        if (position == 6) {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_title_other_use_type)).setVisibility(View.VISIBLE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_use_type)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_title_other_use_type)).setVisibility(View.GONE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_use_type)).setVisibility(View.GONE);
        }
        // Called on every selection, after both visibility updates.
        fragment.checkGoAheadMandatory();
    }

    /**
     * Clearing the selection leaves every field as it is and skips the mandatory check.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
