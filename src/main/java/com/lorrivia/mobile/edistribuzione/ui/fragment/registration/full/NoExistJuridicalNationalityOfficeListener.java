/*
 * Stores the text of the item picked in a spinner as the fragment's nationality office.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;
import android.widget.AdapterView;

public final class NoExistJuridicalNationalityOfficeListener implements AdapterView.OnItemSelectedListener {
    final FullRegistrationNoExistJuridicalFragment fragment;

    public NoExistJuridicalNationalityOfficeListener(FullRegistrationNoExistJuridicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null parent is skipped. onNothingSelected keeps the earlier value, and a null item
        // would throw on toString().
        if (parent != null) {
            this.fragment.setNationalityOffice(parent.getItemAtPosition(position).toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
