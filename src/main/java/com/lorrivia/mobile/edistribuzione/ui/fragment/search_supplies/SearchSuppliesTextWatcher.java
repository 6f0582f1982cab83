/*
 * Switches the supply search form between the typed code and the spinner filters as the code field
 * changes. Each change first disables the provinces, commons, CAPs and tension spinners and gives
 * them the disabled background. A code of 14 or more characters then enables the search button
 * with its red background. A shorter one disables the button and re-enables only provinces and
 * tension. The fragment's pod-empty flag records which branch ran, and a null s changes nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies;

import com.lorrivia.mobile.edistribuzione.R;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

public final class SearchSuppliesTextWatcher implements TextWatcher {

    final SearchSuppliesFilterFragment fragment;

    public SearchSuppliesTextWatcher(SearchSuppliesFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input is handled like a short code, so clearing the field disables the search
        // button and unlocks the province and tension filters again.
        if (s != null) {
            // Every spinner is locked up front so both branches start from the same state; commons
            // and CAPs stay locked in either branch.
            fragment.getView().findViewById(ViewIdentifiers.sp_provinces).setEnabled(false);
            fragment.getView().findViewById(ViewIdentifiers.sp_commons).setEnabled(false);
            fragment.getView().findViewById(ViewIdentifiers.sp_CAPs).setEnabled(false);
            fragment.getView().findViewById(ViewIdentifiers.sp_tension_typology).setEnabled(false);

            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_provinces)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.spinner_background_disabled));
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_commons)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.spinner_background_disabled));
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_CAPs)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.spinner_background_disabled));
            ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_tension_typology)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.spinner_background_disabled));
            // Searching is allowed once the typed code reaches 14 characters
            if (s.length() >= 14) {
                // For example, 13 characters keep search disabled and the 14th enables it. Length
                // is counted on the raw text, spaces included.
                fragment.getView().findViewById(ViewIdentifiers.search_button).setEnabled(true);
                ((AppCompatButton) fragment.getView().findViewById(ViewIdentifiers.search_button)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.btn_enel_red_button));
                // Tells the fragment a code of full length is present.
                fragment.setPodEmpty(false);
            } else {
                fragment.getView().findViewById(ViewIdentifiers.search_button).setEnabled(false);
                // Only provinces and tension are unlocked here, each with its normal background
                // restored.
                fragment.getView().findViewById(ViewIdentifiers.sp_provinces).setEnabled(true);
                fragment.getView().findViewById(ViewIdentifiers.sp_tension_typology).setEnabled(true);
                ((AppCompatButton) fragment.getView().findViewById(ViewIdentifiers.search_button)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.button_search_disabled));

                ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_provinces)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.spinner_background));
                ((AppCompatSpinner) fragment.getView().findViewById(ViewIdentifiers.sp_tension_typology)).setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.spinner_background));
                // Short input sets the flag to true as well, so it marks a code that is too short,
                // not only an empty field.
                fragment.setPodEmpty(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
