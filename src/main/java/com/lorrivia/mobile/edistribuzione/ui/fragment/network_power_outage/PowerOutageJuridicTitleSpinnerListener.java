package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * Handle the Legal representative titles spinner behavior
 */
public final class PowerOutageJuridicTitleSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Reference to the NetworkPowerOutageFirstPageFragment
     */
    final NetworkPowerOutageFirstPageFragment fragment;

    /**
     * Constructor
     * @param powerOutageFirstPageFragment
     */
    public PowerOutageJuridicTitleSpinnerListener(NetworkPowerOutageFirstPageFragment powerOutageFirstPageFragment) {
        fragment = powerOutageFirstPageFragment;
    }

    /**
     * Handle the Juridic Titles Spinner behavior
     * @param adapterView The AdapterView where the selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 and 1 hide the other-juridic-title fields.
        if (position != 0 && position != 1) {
            // Only position 2 shows them. Positions above 2 leave their visibility as it was.
            if (position == 2) {
                ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_juridic_title)).setVisibility(View.VISIBLE);
                ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_juridic_title)).setVisibility(View.VISIBLE);
            }
        } else {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_juridic_title)).setVisibility(View.GONE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_juridic_title)).setVisibility(View.GONE);
        }
        // Called on every selection, after any visibility change.
        fragment.checkGoAheadMandatory();
    }

    /**
     * Clearing the selection changes no field and skips the mandatory check.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
