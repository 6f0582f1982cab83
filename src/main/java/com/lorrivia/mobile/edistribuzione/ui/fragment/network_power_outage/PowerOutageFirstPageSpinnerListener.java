package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

import kotlin.text.StringsKt;

/**
 * OnItemSelectedListener class used within the fragment
 * to show or hide the motivation and applicant title fields
 */
public final class PowerOutageFirstPageSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Reference to the NetworkPowerOutageFirstPageFragment
     */
    final NetworkPowerOutageFirstPageFragment fragment;

    /**
     * Constructor
     * @param powerOutageFirstPageFragment
     */
    public PowerOutageFirstPageSpinnerListener(NetworkPowerOutageFirstPageFragment powerOutageFirstPageFragment) {
        // Every lookup in onItemSelected goes through fragment.getView(), so the fragment's view
        // is expected to exist whenever a selection is made.
        fragment = powerOutageFirstPageFragment;
    }

    /**
     * Handle the Motivation Spinner behavior
     * @param adapterView The AdapterView where the selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 hides all optional fields: other motivation, applicant title and other
        // juridic title. Position 3 shows only the other motivation fields. Positions above 3
        // change no visibility at all.
        if (position == 0) {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_motivation)).setVisibility(View.GONE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_motivation)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.title_applicant_title)).setVisibility(View.GONE);
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_applicant_title)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_juridic_title)).setVisibility(View.GONE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_juridic_title)).setVisibility(View.GONE);

        } else if (position == 1 || position == 2) {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_motivation)).setVisibility(View.GONE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_motivation)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.title_applicant_title)).setVisibility(View.VISIBLE);
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_applicant_title)).setVisibility(View.VISIBLE);
            // For positions 1 and 2, the other-juridic-title fields are shown when the selected
            // applicant title text contains "altro", ignoring case. This keeps them matched to the
            // applicant title spinner's current item.
            if (StringsKt.contains(((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_applicant_title)).getSelectedItem().toString(), "altro", true)) {
                ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_juridic_title)).setVisibility(View.VISIBLE);
                ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_juridic_title)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_juridic_title)).setVisibility(View.GONE);
                ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_juridic_title)).setVisibility(View.GONE);
            }

        } else if (position == 3) {
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_motivation)).setVisibility(View.VISIBLE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_motivation)).setVisibility(View.VISIBLE);
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.title_applicant_title)).setVisibility(View.GONE);
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_applicant_title)).setVisibility(View.GONE);
            ((TextView) fragment.getView().findViewById(ViewIdentifiers.txt_other_juridic_title)).setVisibility(View.GONE);
            ((EditText) fragment.getView().findViewById(ViewIdentifiers.txt_data_other_juridic_title)).setVisibility(View.GONE);
        }
        // Called on every selection, including positions that changed nothing, after any
        // visibility update.
        fragment.checkGoAheadMandatory();
    }

    /**
     * Clearing the selection leaves every field as it is and skips the mandatory check.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
