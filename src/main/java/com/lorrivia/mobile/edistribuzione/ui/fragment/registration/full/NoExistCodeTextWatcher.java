/*
 * Passes each edit of the code field to the fragment's presenter, which is cast to
 * EmailVerificationPresenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.registration.EmailVerificationPresenter;

public final class NoExistCodeTextWatcher implements TextWatcher {
    final FullRegistrationNoExistCodeFragment fragment;

    public NoExistCodeTextWatcher(FullRegistrationNoExistCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onTextChanged acts; this callback and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The text is read again from the et_code view, not taken from s. getView() may be null after
     * the view is destroyed, which would throw here, and the cast fails for any other presenter
     * type.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        ((EmailVerificationPresenter) this.fragment.getPresenter()).onCodeInputChanged(((EditText) this.fragment.getView().findViewById(ViewIdentifiers.et_code)).getText().toString());
    }
}
