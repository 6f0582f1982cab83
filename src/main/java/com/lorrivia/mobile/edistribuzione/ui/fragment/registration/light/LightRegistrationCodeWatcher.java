/*
 * Keeps the light registration confirm button in step with the typed code. On each text change it
 * reads the et_code field and asks the fragment's presenter whether the code's length is valid. It
 * then either shows and enables btn_confirm, or sets it INVISIBLE and disables it. INVISIBLE still
 * keeps the button's space in the layout.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.registration.LightRegistrationCodePresenter;
import com.lorrivia.mobile.edistribuzione.presenter.registration.RegisterLightPresenter;

public final class LightRegistrationCodeWatcher implements TextWatcher {

    /**
     * Held for the watcher's whole lifetime. onTextChanged calls getView() on it, which is null
     * once the fragment's view is destroyed, so text changes must only arrive while the view
     * exists.
     */
    final LightRegistrationCodeFragment fragment;

    public LightRegistrationCodeWatcher(LightRegistrationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LightRegistrationCodePresenter presenter = fragment.getPresenter();
        String code = ((EditText) fragment.getView().findViewById(ViewIdentifiers.et_code)).getText().toString();
        // The confirm button is only shown and enabled while the code has a valid length
        if (((RegisterLightPresenter) presenter).isCodeLengthValid(code)) {
            fragment.getView().findViewById(ViewIdentifiers.btn_confirm).setVisibility(View.VISIBLE);
            fragment.getView().findViewById(ViewIdentifiers.btn_confirm).setEnabled(true);
        } else {
            fragment.getView().findViewById(ViewIdentifiers.btn_confirm).setVisibility(View.INVISIBLE);
            fragment.getView().findViewById(ViewIdentifiers.btn_confirm).setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
