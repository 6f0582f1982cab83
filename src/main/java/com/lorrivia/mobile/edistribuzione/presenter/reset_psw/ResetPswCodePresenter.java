/*
 * Declares the reset-code step's presenter, which reacts to each change of the code input and then
 * confirms the code.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw;

import contract.ActivityModelContract;

public interface ResetPswCodePresenter extends ActivityModelContract {
    void onCodeInputChanged(String s);

    void onCodeConfirm(String emailPhoneFiscalCodeString);
}
