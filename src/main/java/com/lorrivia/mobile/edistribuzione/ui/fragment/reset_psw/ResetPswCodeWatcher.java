/*
 * Forwards every edit of the reset-password code field to the presenter. On each text change the
 * watcher reads the whole et_code text and passes it to onCodeInputChanged, leaving all checks and
 * reactions to the presenter. The before and after callbacks do nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswCodePresenter;

public final class ResetPswCodeWatcher implements TextWatcher {

    final ResetPswCodeFragment fragment;

    public ResetPswCodeWatcher(ResetPswCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ResetPswCodePresenter presenter = fragment.getPresenter();
        // The text is read back from the et_code view, not from s, so the presenter always gets
        // that field's full current contents.
        String code = ((EditText) fragment.getView().findViewById(ViewIdentifiers.et_code)).getText().toString();
        ((ResetPswCodePresenter) presenter).onCodeInputChanged(code);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
