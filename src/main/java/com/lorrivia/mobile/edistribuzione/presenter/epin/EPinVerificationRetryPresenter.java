package com.lorrivia.mobile.edistribuzione.presenter.epin;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface EPinVerificationRetryPresenter extends ActivityModelContract {

    void onViewStartReady();

    Context getContext();

    /**
     * This has the same signature as the first verification attempt, so a retry also needs a
     * recaptcha code.
     */
    void executeEpinVerification(String codeRecaptcha);

}
