/*
 * Declares the host presenter of the password reset flow, which starts when the view is ready and
 * exits.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw;

import contract.ActivityModelContract;

public interface ResetPswPresenter extends ActivityModelContract {
    void exit();

    void onViewStartReady();
}
