/*
 * Declares the last reset step's presenter, which receives the identifier, the new password and
 * its repeated entry.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw;

import contract.ActivityModelContract;

public interface ResetPswSetNewPresenter extends ActivityModelContract {
    void onPasswordConfirm(String emailPhoneFiscalCode, String passwordString, String repeatPasswordString);
}
