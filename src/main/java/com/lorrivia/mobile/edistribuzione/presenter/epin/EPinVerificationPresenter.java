package com.lorrivia.mobile.edistribuzione.presenter.epin;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface EPinVerificationPresenter extends ActivityModelContract {

    void onViewStartReady();

    Context getContext();

    /**
     * The recaptcha code is the only input to the verification.
     */
    void executeEpinVerification(String codeRecaptcha);

}
