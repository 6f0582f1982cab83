/*
 * Shows and enables the confirm button while the presenter accepts the length of the entered code,
 * and hides and disables it otherwise. The check runs again on every text change, reading the code
 * field and the button through the owning fragment's view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidatePhoneNumberPresenter;
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidateCodeNumberPresenter;

public final class CodeNumberTextWatcher implements TextWatcher {

    /**
     * Fragment whose presenter and view are read on every change. Its view must exist while the
     * watcher is attached, because getView() is dereferenced without a check.
     */
    final ValidateCodeNumberFragment owner;

    public CodeNumberTextWatcher(ValidateCodeNumberFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The presenter is cast to ValidatePhoneNumberPresenter for the length check, so the
        // fragment must supply that type.
        ValidateCodeNumberPresenter presenter = owner.getPresenter();
        String code = ((EditText) owner.getView().findViewById(ViewIdentifiers.et_code)).getText().toString();
        // INVISIBLE keeps the button's layout space, unlike GONE, and disabling the button as well
        // stops it from taking clicks while hidden.
        if (((ValidatePhoneNumberPresenter) presenter).isCodeLengthValid(code)) {
            ((AppCompatButton) owner.getView().findViewById(ViewIdentifiers.btn_confirm)).setVisibility(View.VISIBLE);
            ((AppCompatButton) owner.getView().findViewById(ViewIdentifiers.btn_confirm)).setEnabled(true);
        } else {
            ((AppCompatButton) owner.getView().findViewById(ViewIdentifiers.btn_confirm)).setVisibility(View.INVISIBLE);
            ((AppCompatButton) owner.getView().findViewById(ViewIdentifiers.btn_confirm)).setEnabled(false);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
