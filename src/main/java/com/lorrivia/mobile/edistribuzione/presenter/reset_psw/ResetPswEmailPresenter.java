/*
 * Declares the email step's presenter, which starts from the given data once the view is ready and
 * then confirms the identifier.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw;

import contract.ActivityModelContract;

public interface ResetPswEmailPresenter extends ActivityModelContract {
    void onViewStartReady(String data);

    void onConfirmEmail(String emailPhoneFiscalCodeString);
}
