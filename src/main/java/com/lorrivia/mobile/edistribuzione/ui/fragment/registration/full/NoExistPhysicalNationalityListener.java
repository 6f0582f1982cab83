/*
 * Stores the text of the item picked in the nationality spinner on the physical-person fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;
import android.widget.AdapterView;

public final class NoExistPhysicalNationalityListener implements AdapterView.OnItemSelectedListener {
    final FullRegistrationNoExistPhysicalFragment fragment;

    public NoExistPhysicalNationalityListener(FullRegistrationNoExistPhysicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null parent is skipped, and onNothingSelected keeps the last stored nationality.
        if (parent != null) {
            this.fragment.setNationality(parent.getItemAtPosition(position).toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
