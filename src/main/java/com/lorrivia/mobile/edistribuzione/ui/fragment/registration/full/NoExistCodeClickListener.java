/*
 * Handles the two buttons of the code-verification screen. One asks the presenter for a new code
 * for the stored e-mail and lead ID; the other sends the typed code for confirmation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils;
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

public final class NoExistCodeClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final FullRegistrationNoExistCodeFragment fragment;

    public NoExistCodeClickListener(FullRegistrationNoExistCodeFragment fullRegistrationNoExistCodeFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fullRegistrationNoExistCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        // For any non-zero actionId, the code field is cleared before a new code is requested, so
        // an old code is not left in it.
        if (this.actionId != 0) {
            ((EditText) this.fragment.requireView().findViewById(R.id.et_code)).setText("");
            // If the arguments bundle or a key is missing, that value is sent as an empty string.
            this.fragment.getPresenter().onSendNewCodePress(this.fragment.getArguments() != null ? this.fragment.getArguments().getString(FullRegistrationNoExistCodeFragment.EMAIL, "") : "", this.fragment.getArguments() != null ? this.fragment.getArguments().getString(FullRegistrationNoExistCodeFragment.LEADID, "") : "");
        } else {
            // Confirm path: the keyboard is hidden and the orientation is locked before the typed
            // code and the getExists() flag go to the presenter.
            KeyboardUtils.hideKeyboard(this.fragment);
            ScreenOrientation.lockOrientation(this.fragment, true);
            this.fragment.getPresenter().onCodeConfirm(((EditText) this.fragment.requireView().findViewById(R.id.et_code)).getText().toString(), this.fragment.getExists());
        }
    }
}
