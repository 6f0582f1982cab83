/*
 * Handles the register and back buttons of the physical-person registration screen. Register reads
 * the form fields and sends them, with the stored code, to the presenter; back asks the fragment
 * to go back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

import java.util.Locale;

public final class NoExistPhysicalClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final FullRegistrationNoExistPhysicalFragment fragment;

    public NoExistPhysicalClickListener(FullRegistrationNoExistPhysicalFragment fullRegistrationNoExistPhysicalFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fullRegistrationNoExistPhysicalFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero actionId only requests going back; no form data is read.
        if (this.actionId != 0) {
            this.fragment.requestGoBack();
        } else {
            // The orientation is locked and the register button is hidden before the call, and
            // hiding the button stops a second tap while the progress bar shows.
            ScreenOrientation.lockOrientation(this.fragment, true);
            this.fragment.requireView().findViewById(R.id.btn_register).setVisibility(View.GONE);
            this.fragment.requireView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            // Arguments in order: e-mail, name, surname, nationality from the spinner, the et_cf
            // text upper-cased with Locale.ROOT (e.g. "abc1" becomes "ABC1" whatever the device
            // locale), false, four empty strings, and the CODE argument, or "" when it is absent.
            this.fragment.getPresenter().onRegisterConfirm(
                    ((EditText) this.fragment.requireView().findViewById(R.id.et_email)).getText().toString(),
                    ((EditText) this.fragment.requireView().findViewById(R.id.et_name)).getText().toString(),
                    ((EditText) this.fragment.requireView().findViewById(R.id.et_surname)).getText().toString(),
                    this.fragment.getNationality(),
                    ((EditText) this.fragment.requireView().findViewById(R.id.et_cf)).getText().toString().toUpperCase(Locale.ROOT),
                    false,
                    "",
                    "",
                    "",
                    "",
                    this.fragment.getArguments() != null ? this.fragment.getArguments().getString(FullRegistrationNoExistPhysicalFragment.CODE, "") : "");
        }
    }
}
