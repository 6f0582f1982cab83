/*
 * Presenter contract for a password-setting step: it restates the lifecycle, token-flow and 404
 * checks of ActivityModelContract and adds a password confirmation call and a back request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullRegistrationNoExistSetPswPresenter extends ActivityModelContract {
    @Override
    Context getContext();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    /**
     * Called on confirmation with the username and two further strings.
     */
    void onPasswordConfirm(String username, String oraUtilizzoOtp, String oraRecuperoPassword);

    @Override
    void pause();

    void requestGoBack();

    @Override
    void resume();

    @Override
    void stop();
}
